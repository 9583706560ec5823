/*
 * Reads the residence type and wing from the extras and the guard from the JSON saved under
 * "securityObject". It then requests that wing's flats or row houses for the guard's society. Both
 * call tags are handled by one callback branch: each "result" object becomes a FlatsModel, and the
 * new list is swapped into the 4-column grid adapter, which was built with the same type and wing.
 * A type other than "flat" or "rh", including a missing extra, sends no request and leaves the
 * grid empty.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.FlatsListAdapter;
import com.obrirel.infinityhomessecurity.models.FlatsModel;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the flat or row-house numbers of one wing in a 4-column grid for the add-visitor flow. It
 * is reached with the extras "residence_type" ("flat" or "rh") and "wing_name"; a tapped number
 * opens VisitorActivity.
 */
public class ResidenceNumberListActivity extends AppCompatActivity implements IHUApiCalls.OnAPICallCompleteListener, View.OnClickListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    RecyclerView rvFlatsList;
    Context mContext = this;
    /**
     * Parsed in onCreate before any request, since getResidences reads its society id.
     */
    SecurityUserModel securityUserModel;

    ArrayList<FlatsModel> flatsListArrayList;
    FlatsListAdapter adapter;
    /**
     * Both stay null when the activity starts without extras.
     */
    String residence_type;
    String wings;

    /**
     * Call tags; each is given to IHUApiCalls and checked in the callback.
     */
    public static final String GETFLATS = "GETFLATS";
    public static final String GET_ROW_HOUSE = "GET_ROW_HOUSE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_residence_number_list);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            residence_type = bundle.getString("residence_type");
            wings = bundle.getString("wing_name");
        }
        // The society id comes from the guard saved at login, as in the parcel flow.
        securityUserModel = new Gson().fromJson(AppPrefs.getStringPref("securityObject", mContext), SecurityUserModel.class);

        // Calling equalsIgnoreCase on the literal makes a null residence_type fall through both
        // branches instead of throwing.
        if ("flat".equalsIgnoreCase(residence_type)) {
            getResidences(GETFLATS);
        } else if ("rh".equalsIgnoreCase(residence_type)) {
            getResidences(GET_ROW_HOUSE);
        }

        rvFlatsList = findViewById(R.id.rvFlatsList);
        flatsListArrayList = new ArrayList<>();
        // The adapter gets the same type and wing that chose the request.
        adapter = new FlatsListAdapter(flatsListArrayList, mContext, residence_type, wings);
        // Four columns: for example, 10 numbers fill two full rows and two cells of a third.
        rvFlatsList.setLayoutManager(new GridLayoutManager(this, 4));
        rvFlatsList.setAdapter(adapter);
    }

    /**
     * Every callName other than GETFLATS requests row houses, so callers must pass one of the two
     * tags.
     */
    private void getResidences(String callName) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            // The tag given here comes back as callName in the callback, which is how the reply is
            // matched.
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, callName, this);
            if (callName.equals(GETFLATS)) {
                apiCalls.getAllFlats(securityUserModel.getSociety_id(), wings);
            } else {
                apiCalls.getAllRowHouse(securityUserModel.getSociety_id(), wings);
            }
        } else {
            // No network means no request, and the grid stays empty.
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object result, String callName, String msg) throws JSONException {
        // Flats and row houses come back in the same shape.
        if (callName.equalsIgnoreCase(GETFLATS) || callName.equalsIgnoreCase(GET_ROW_HOUSE)) {
            // A fresh list for each reply, so a later response replaces the grid rather than
            // adding to it.
            flatsListArrayList = new ArrayList<>();
            Log.e(callName, msg);
            JSONObject jsonObj = new JSONObject(msg);
            String status = jsonObj.getString("status");
            Log.e("status", status);
            // Any status without "true" leaves the grid as it was and shows no message.
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws JSONException if an element lacks "flat_no", which stops
                    // the loop before the swap, so nothing from that reply is shown.
                    Log.e("flat_no", jsonObject.getString("flat_no"));
                    flatsListArrayList.add(new Gson().fromJson(jsonObject.toString(), FlatsModel.class));
                }
                adapter.swap(flatsListArrayList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow is the only view registered with this listener.
            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }
}
