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
import com.obrirel.infinityhomessecurity.adapters.ViewUserEmergencyAdapter;
import com.obrirel.infinityhomessecurity.models.UserEmergencyModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the emergencies that residents of the guard's society have raised.
 */
public class EmergencyUserListActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    RecyclerView rvUserEmergency;
    Context mContext = this;
    ArrayList<UserEmergencyModel> userEmergencyModelArrayList;
    ViewUserEmergencyAdapter adapter;

    public static final String GET_USER_EMERGENCY = "GET_USER_EMERGENCY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_emergency_user_list);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            new IHUApiCalls(mContext, GET_USER_EMERGENCY, this).viewUserEmergency(AppPrefs.getStringPref("society_id", mContext));
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }

        rvUserEmergency = findViewById(R.id.rvUserEmergency);
        userEmergencyModelArrayList = new ArrayList<>();
        adapter = new ViewUserEmergencyAdapter(userEmergencyModelArrayList, mContext);
        rvUserEmergency.setLayoutManager(new LinearLayoutManager(mContext));
        rvUserEmergency.setAdapter(adapter);
    }

    @Override
    public void onAPICallCompleteListner(Object result, String callName, String msg) throws JSONException {
        if (callName.equalsIgnoreCase(GET_USER_EMERGENCY)) {
            userEmergencyModelArrayList = new ArrayList<>();
            Log.e(GET_USER_EMERGENCY, msg);
            JSONObject jsonObj = new JSONObject(msg);
            String status = jsonObj.getString("status");
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    userEmergencyModelArrayList.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), UserEmergencyModel.class));
                }
                adapter.swap(userEmergencyModelArrayList);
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
