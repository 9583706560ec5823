/*
 * Second step of the parcel flow: a four-column grid of wing names for the chosen residence type.
 * onCreate reads residence_type from the extras and the society id from the "society_id"
 * preference. It then requests the wings tagged GET_FLATS_WINGS or GET_ROW_HOUSE_WINGS. The
 * callback pulls the "wing" string out of each element of "result" and swaps the resulting list
 * into an adapter that was created with the residence type. Nothing is shown until a response
 * arrives.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.ParcelWingsListAdapter;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParcelWingsListActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    RecyclerView rvWingsList;
    Context mContext=this;
    SecurityUserModel securityUserModel;
    TextView tvShopName;
    String shop_name;

    ArrayList<String> wingsListModelArrayList;
    ParcelWingsListAdapter adapter;
    String residence_type;

    /**
     * Tags echoed back as callName so the callback can choose its branch. They also serve as the
     * log labels.
     */
    public static final String GET_FLATS_WINGS = "GET_FLATS_WINGS";
    public static final String GET_ROW_HOUSE_WINGS = "GET_ROW_HOUSE_WINGS";
    String wings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color,this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_wings_list);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // securityDetails is stored, but the request below takes the society id from
            // preferences rather than from this object.
            securityUserModel = (SecurityUserModel) bundle.getSerializable("securityDetails");
            residence_type = bundle.getString("residence_type");
        }


        // Only "flat" and "rh" (case-insensitive) trigger a request. Any other value, or none,
        // leaves the grid empty.
        if ("flat".equalsIgnoreCase(residence_type)){
            //Getting flats wings list
            GetAllFlatsWings(AppPrefs.getStringPref("society_id", mContext));
        } else if ("rh".equalsIgnoreCase(residence_type)){
            //Getting Row House wings list
            GetAllRowHouseWings(AppPrefs.getStringPref("society_id", mContext));
        }


        rvWingsList = findViewById(R.id.rvWingsList);

        wingsListModelArrayList = new ArrayList<>();
        // The grid starts empty. residence_type is handed to the adapter so that later steps know
        // which kind of residence the wings belong to.
        adapter = new ParcelWingsListAdapter(wingsListModelArrayList,mContext,residence_type);
        rvWingsList.setLayoutManager(new GridLayoutManager(this, 4));
        rvWingsList.setAdapter(adapter);
    }

    /**
     * Network check first; when offline only a toast is shown and no callback will follow.
     */
    private void GetAllFlatsWings(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, GET_FLATS_WINGS, ParcelWingsListActivity.this);
            apiCalls.getAllFlatsWings(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    private void GetAllRowHouseWings(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, GET_ROW_HOUSE_WINGS, ParcelWingsListActivity.this);
            apiCalls.getAllRowHouseWings(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object result, String callName, String response) throws JSONException {
        if (callName.equalsIgnoreCase(GET_FLATS_WINGS)) {
            // A new list per response, so wings from an earlier call are not kept.
            wingsListModelArrayList = new ArrayList<>();
            Log.e("GET_FLATS_WINGS", response);
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            Log.e("status", status);
            // Substring match on status. Any other value leaves the grid unchanged and gives no
            // message.
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Wings are plain strings, not models. For example, a result of
                    // [{"wing":"A"},{"wing":"B"}] gives ["A","B"], which fills two of the four
                    // cells in the first row.
                    Log.e("wing", jsonObject.getString("wing"));

                    wingsListModelArrayList.add(jsonObject.getString("wing"));
                }
                 // One swap after the whole array has been read, so the adapter gets the complete
                 // list at once.
                 adapter.swap(wingsListModelArrayList);
            }
        }
        if (callName.equalsIgnoreCase(GET_ROW_HOUSE_WINGS)) {
            wingsListModelArrayList = new ArrayList<>();
            Log.e("GET_ROW_HOUSE_WINGS", response);
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            Log.e("status", status);
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.e("wing", jsonObject.getString("wing"));

                    wingsListModelArrayList.add(jsonObject.getString("wing"));
                    // In this branch swap runs after each element, with the same growing list. An
                    // empty "result" array means swap never runs, so the grid keeps what it
                    // showed.
                    adapter.swap(wingsListModelArrayList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }
}
