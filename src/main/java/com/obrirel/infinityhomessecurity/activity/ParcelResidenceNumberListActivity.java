/*
 * Shows a four-column grid of flat or row-house numbers for one wing of the guard's society,
 * fetched from the server. onCreate reads the residence type and wing name from the intent extras
 * and takes the society id from the security user JSON cached in preferences. It then sends one of
 * two requests, tagged GETFLATS or GET_ROW_HOUSE. The shared IHUApiCalls callback uses that tag to
 * pick a branch, turns the "result" array into FlatsModel objects and hands the new list to the
 * adapter through swap.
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

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.ParcelFlatsListAdapter;
import com.obrirel.infinityhomessecurity.models.FlatsModel;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParcelResidenceNumberListActivity extends AppCompatActivity implements IHUApiCalls.OnAPICallCompleteListener,View.OnClickListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    RecyclerView rvFlatsList;
    Context mContext=this;
    SecurityUserModel securityUserModel;
    TextView tvShopName;
    String shop_name;

    ArrayList<FlatsModel> flatsListArrayList;
    ParcelFlatsListAdapter adapter;
    String user_id;
    String residence_type;
    String wings;

    /**
     * Call tags given to IHUApiCalls and handed back as callName, so the single callback can tell
     * which request answered.
     */
    public static final String GETFLATS="GETFLATS";
    public static final String GET_ROW_HOUSE="GET_ROW_HOUSE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color,this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_residence_number_list);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            residence_type = bundle.getString("residence_type");
            wings = bundle.getString("wing_name");
        }
        // The society id comes from the security user JSON stored under "securityObject", not from
        // the "society_id" preference that ParcelWingsListActivity reads. That JSON must parse to
        // an object for the getSociety_id calls below.
        securityUserModel = new Gson().fromJson(AppPrefs.getStringPref("securityObject", mContext), SecurityUserModel.class);

        // Matching is case-insensitive against the codes set in ParcelSelectResidenceActivity. Any
        // other value, or none, sends no request and leaves the grid empty.
        if ("flat".equalsIgnoreCase(residence_type)){
            //Getting flats list
            GetAllFlats(securityUserModel.getSociety_id(),wings);
        } else if ("rh".equalsIgnoreCase(residence_type)){
            //Getting Row House list
            GetAllRowHouse(securityUserModel.getSociety_id(),wings);
        }


        rvFlatsList = findViewById(R.id.rvFlatsList);

        flatsListArrayList = new ArrayList<>();
        // The adapter starts with an empty list. Residence type and wing are passed on to it with
        // the data, and the grid fills only when a response calls swap.
        adapter = new ParcelFlatsListAdapter(flatsListArrayList,mContext,residence_type,wings);
        // Four cells per row, so ten flats lay out as rows of 4, 4 and 2.
        rvFlatsList.setLayoutManager(new GridLayoutManager(this, 4));
        rvFlatsList.setAdapter(adapter);
    }

    /**
     * Requests flats for one society and wing. When there is no network it only shows a toast,
     * with no retry, and the grid stays empty.
     */
    private void GetAllFlats(String society_id,String wings) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, GETFLATS, ParcelResidenceNumberListActivity.this);
            apiCalls.getAllFlats(society_id,wings);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    private void GetAllRowHouse(String society_id,String wings) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, GET_ROW_HOUSE, ParcelResidenceNumberListActivity.this);
            apiCalls.getAllRowHouse(society_id,wings);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object result, String callName, String response) throws JSONException {
        // Two separate ifs rather than else-if, but the tags differ, so at most one branch runs
        // for a given callName.
        if (callName.equalsIgnoreCase(GETFLATS)) {
            // A fresh list on every response keeps results from an earlier request out of this
            // one.
            flatsListArrayList = new ArrayList<>();
            Log.e("GETFLATS", response);
            // A malformed body throws JSONException out of this method, as the throws clause
            // allows, before any swap.
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            Log.e("status", status);
            // This is a substring test, so any status containing "true" passes. Any other status
            // leaves the adapter holding whatever it showed before.
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws if an element has no "flat_no", which aborts the whole
                    // parse before the list is swapped in.
                    Log.e("flat_no", jsonObject.getString("flat_no"));
                    Gson gson = new Gson();
                    // Gson maps each element's keys onto FlatsModel fields by name; keys with no
                    // matching field are ignored.
                    FlatsModel jsonModel = gson.fromJson(jsonObject.toString(), FlatsModel.class);
                    flatsListArrayList.add(jsonModel);
                }
                adapter.swap(flatsListArrayList);
            }
        }
        // The same steps as the flats branch. Only the tag and the log label differ.
        if (callName.equalsIgnoreCase(GET_ROW_HOUSE)) {
            flatsListArrayList = new ArrayList<>();
            Log.e("GET_ROW_HOUSE", response);
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            Log.e("status", status);
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.e("flat_no", jsonObject.getString("flat_no"));
                    Gson gson = new Gson();
                    FlatsModel jsonModel = gson.fromJson(jsonObject.toString(), FlatsModel.class);
                    flatsListArrayList.add(jsonModel);
                }
                adapter.swap(flatsListArrayList);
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
