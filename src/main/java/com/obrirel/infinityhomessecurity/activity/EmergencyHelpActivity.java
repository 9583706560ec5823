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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.ViewEmergencyServicesAdapter;
import com.obrirel.infinityhomessecurity.models.EmergencyModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the society's emergency services; a tap on one opens the dialer with its number.
 */
public class EmergencyHelpActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    RecyclerView rvEmergencyHelp;
    Context mContext = this;
    ArrayList<EmergencyModel> emergencyModelArrayList;
    ViewEmergencyServicesAdapter adapter;

    public static final String GET_EMERGENCY_SERVICES = "GET_EMERGENCY_SERVICES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_emergency_help);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            new IHUApiCalls(mContext, GET_EMERGENCY_SERVICES, this).viewEmergencyServices(AppPrefs.getStringPref("society_id", mContext));
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }

        rvEmergencyHelp = findViewById(R.id.rvEmergencyHelp);
        emergencyModelArrayList = new ArrayList<>();
        adapter = new ViewEmergencyServicesAdapter(emergencyModelArrayList, mContext);
        rvEmergencyHelp.setLayoutManager(new LinearLayoutManager(mContext));
        rvEmergencyHelp.setAdapter(adapter);
    }

    @Override
    public void onAPICallCompleteListner(Object result, String callName, String msg) throws JSONException {
        if (callName.equalsIgnoreCase(GET_EMERGENCY_SERVICES)) {
            emergencyModelArrayList = new ArrayList<>();
            Log.e(GET_EMERGENCY_SERVICES, msg);
            JSONObject jsonObj = new JSONObject(msg);
            String status = jsonObj.getString("status");
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    emergencyModelArrayList.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), EmergencyModel.class));
                }
                adapter.swap(emergencyModelArrayList);
            } else {
                Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBackBtn) {
            onBackPressed();
        }
    }
}
