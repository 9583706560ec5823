/*
 * Lists a society's parcels for the guard. On create it reads an optional "securityDetails" extra
 * and requests the parcels for the society_id saved at login. It also attaches a ParcelListAdapter
 * over an empty list to the RecyclerView. The reply lands in onAPICallCompleteListner, which
 * rebuilds the list from the "result" array and hands it to the adapter, or shows the no-data
 * label. The add button forwards securityDetails to ParcelSelectResidenceActivity, and back leads
 * to the home screen.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.ParcelListAdapter;
import com.obrirel.infinityhomessecurity.models.ParcelListModel;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParcelActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    Context mContext = this;
    Button btnAddParcel;
    RecyclerView rvParcelList;
    /**
     * A new list is built for every reply and passed to adapter.swap, so this field stops being
     * the list created in initController.
     */
    ArrayList<ParcelListModel> parcelListModelArrayList;
    public static final String GET_PARCEL_LIST = "GET_PARCEL_LIST";
    ParcelListAdapter adapter;
    TextView tvNoDataTag;
    String residence_type, wings, shop_name;
    SecurityUserModel securityUserModel;
    private Toolbar toolbar;
    private ImageView ivBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//dark status bar icons
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_parcel);
        initController();
    }

    private void initController() {
        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);
        btnAddParcel = findViewById(R.id.btnAddParcel);
        tvNoDataTag = findViewById(R.id.tvNoDataTag);
        btnAddParcel.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getSerializable returns null for a missing key, so securityUserModel can stay null
            // and is forwarded as null.
            securityUserModel = (SecurityUserModel) bundle.getSerializable("securityDetails");
        }
        GetAllParcels(AppPrefs.getStringPref("society_id", mContext));
        // The reply handler uses rvParcelList and adapter, so both must be assigned before it
        // runs.
        rvParcelList = findViewById(R.id.rvPendingParcel);
        parcelListModelArrayList = new ArrayList<>();
        adapter = new ParcelListAdapter(parcelListModelArrayList, mContext);
        rvParcelList.setLayoutManager(new LinearLayoutManager(mContext));
        rvParcelList.setAdapter(adapter);
    }

    private void GetAllParcels(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            new IHUApiCalls(mContext, GET_PARCEL_LIST, this).getParcels(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object caller, String flagStr, String jsonResult) throws JSONException {

        // Only replies tagged GET_PARCEL_LIST are handled here; any other flag is ignored.
        if (flagStr.equalsIgnoreCase(GET_PARCEL_LIST)) {
            parcelListModelArrayList = new ArrayList<>();

            Log.e("GET_ALL_VISITORS", jsonResult);
            JSONObject resObj = new JSONObject(jsonResult);
            String status = resObj.getString("status");
            Log.e("status", status);
            // Any status containing "true" counts as success, the same test the other screens use.
            if (status.contains("true")) {
                rvParcelList.setVisibility(View.VISIBLE);
                JSONArray resultArray = resObj.getJSONArray("result");
                // Each entry goes through Gson by field name into a ParcelListModel, so a result
                // of three entries yields a list of three.
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject parcelObj = resultArray.getJSONObject(i);
                    Log.e("parcel_id", parcelObj.getString("parcel_id"));
                    ParcelListModel parcelListModel = new Gson().fromJson(parcelObj.toString(), ParcelListModel.class);
                    parcelListModelArrayList.add(parcelListModel);
                }
                // The adapter receives the freshly built list in place of the empty one it started
                // with.
                adapter.swap(parcelListModelArrayList);

            } else {

                // Unlike the login screen, any status other than "true" lands here. INVISIBLE
                // keeps the list's layout space while hiding it.
                tvNoDataTag.setVisibility(View.VISIBLE);
                rvParcelList.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnAddParcel:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, ParcelSelectResidenceActivity.class);
                // Passes on whatever model arrived with this screen, which may be null.
                bundle.putSerializable("securityDetails", securityUserModel);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ivBackBtn:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and a new home screen is then started instead
        // of simply returning to the screen below.
        super.onBackPressed();
        startActivity(new Intent(mContext,HomeScreenActivity.class));
        finish();
    }
}
