/*
 * Lists the visitors pending for the guard's society in a vertical list. initController wires the
 * toolbar, reads securityDetails, requests pending visitors using the "society_id" preference, and
 * attaches an adapter over an empty list. The GET_PENDING_VISITORS callback either parses "result"
 * into PendingVisitorsModel items and swaps them in, or shows the no-data label and hides the
 * list. Every back navigation, whether system or toolbar, ends here by opening HomeScreenActivity.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.PendingVisitorsAdapter;
import com.obrirel.infinityhomessecurity.models.PendingVisitorsModel;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingVisitorsActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    RecyclerView rvPendingVisitors;
    Context mContext=this;
    SecurityUserModel securityUserModel;
    ArrayList<PendingVisitorsModel> pendingVisitorsModelArrayList;
    PendingVisitorsAdapter adapter;
    TextView tvNoDataTag;

    public static final String GET_PENDING_VISITORS = "GET_PENDING_VISITORS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color,this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_pending_visitors);

        initController();
    }

    private void initController() {
        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        tvNoDataTag = findViewById(R.id.tvNoDataTag);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Read but not used for the request, which takes the society id from preferences
            // instead.
            securityUserModel = (SecurityUserModel) bundle.getSerializable("securityDetails");
        }

        //Getting all pending visitors
        GetPendingVisitors(AppPrefs.getStringPref("society_id", mContext));

        rvPendingVisitors = findViewById(R.id.rvPendingVisitors);
        // Empty until the callback swaps in parsed visitors.
        pendingVisitorsModelArrayList = new ArrayList<>();
        adapter = new PendingVisitorsAdapter(pendingVisitorsModelArrayList,mContext);
        // LinearLayoutManager defaults to a vertical list, one visitor per row.
        rvPendingVisitors.setLayoutManager(new LinearLayoutManager(mContext));
        rvPendingVisitors.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }

    private void GetPendingVisitors(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, GET_PENDING_VISITORS, PendingVisitorsActivity.this);
            apiCalls.getPendingVisitors(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object result, String callName, String response) throws JSONException {
        if(callName.equalsIgnoreCase(GET_PENDING_VISITORS)){
            // A fresh list per response, so repeated calls do not duplicate visitors.
            pendingVisitorsModelArrayList = new ArrayList<>();
            Log.e("GET_PENDING_VISITORS",response);
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            Log.e("status", status);

            // Substring test on status. A matching status also makes the list visible again after
            // an earlier empty result.
            if(status.contains("true")) {
                rvPendingVisitors.setVisibility(View.VISIBLE);
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each element must carry "visitor_id", or getString throws JSONException and
                    // none of the list is shown.
                    Log.e("visitor_id",jsonObject.getString("visitor_id"));

                    Gson gson = new Gson();
                    // Gson copies the element's keys into the matching PendingVisitorsModel fields
                    // by name.
                    PendingVisitorsModel jsonModel = gson.fromJson(jsonObject.toString(), PendingVisitorsModel.class);
                    pendingVisitorsModelArrayList.add(jsonModel);
                }

                adapter.swap(pendingVisitorsModelArrayList);
            } else {
                tvNoDataTag.setVisibility(View.VISIBLE);
                // INVISIBLE hides the list but keeps its space in the layout, unlike GONE.
                rvPendingVisitors.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mainIntent = new Intent(mContext, HomeScreenActivity.class);
        startActivity(mainIntent);
        finish();
    }
}
