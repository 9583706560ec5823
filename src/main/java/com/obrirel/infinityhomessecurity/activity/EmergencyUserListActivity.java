/*
 * Styles the status bar, attaches the adapter from createAdapter, then, if the network is up, asks
 * the server via requestList for the society id stored in prefs under "society_id". The reply
 * comes back through onAPICallCompleteListner with the GET_EMERGENCIES tag. A "status" containing
 * "true" hands the "result" array to showList, which swaps a newly built list into the adapter;
 * any other status toasts the server's "message". createAdapter, requestList and showList are
 * package-private hooks that EmergencyHelpActivity overrides together, so a change to one must
 * keep the other two matching.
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
 * Lists the emergencies that residents of the guard's society have raised. EmergencyHelpActivity
 * lists the society's emergency services on the same screen.
 */
public class EmergencyUserListActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    RecyclerView rvEmergencies;
    Context mContext = this;
    ViewUserEmergencyAdapter adapter;

    /**
     * Tag given to IHUApiCalls and matched in the callback; subclasses send their request under
     * the same tag, so the same check recognises both lists.
     */
    public static final String GET_EMERGENCIES = "GET_EMERGENCIES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the light-status-bar flag gives dark icons and the theme-aware getColor
        // overload is used; on 21–22 only the color is set; below 21 the bar is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_emergency_list);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        rvEmergencies = findViewById(R.id.rvEmergencies);
        rvEmergencies.setLayoutManager(new LinearLayoutManager(mContext));
        // createAdapter runs before requestList, so the adapter a subclass builds exists before
        // the request is sent.
        rvEmergencies.setAdapter(createAdapter());

        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            // Without a network no request is made, and the list stays as the empty adapter built
            // above.
            requestList(new IHUApiCalls(mContext, GET_EMERGENCIES, this), AppPrefs.getStringPref("society_id", mContext));
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    RecyclerView.Adapter<?> createAdapter() {
        adapter = new ViewUserEmergencyAdapter(new ArrayList<UserEmergencyModel>(), mContext);
        return adapter;
    }

    void requestList(IHUApiCalls apiCalls, String societyId) {
        apiCalls.viewUserEmergency(societyId);
    }

    void showList(JSONArray result) throws JSONException {
        // A new list is built and swapped in each time, so a reply replaces what is shown rather
        // than appending to it.
        ArrayList<UserEmergencyModel> emergencies = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            emergencies.add(new Gson().fromJson(result.getJSONObject(i).toString(), UserEmergencyModel.class));
        }
        adapter.swap(emergencies);
    }

    @Override
    public void onAPICallCompleteListner(Object result, String callName, String msg) throws JSONException {
        // The tag is compared ignoring case; replies with any other tag are ignored.
        if (callName.equalsIgnoreCase(GET_EMERGENCIES)) {
            Log.e(GET_EMERGENCIES, msg);
            JSONObject jsonObj = new JSONObject(msg);
            // Success is a text match: any status string containing "true" counts. getString and
            // getJSONArray throw JSONException when the key is missing, and that exception leaves
            // this callback.
            if (jsonObj.getString("status").contains("true")) {
                showList(jsonObj.getJSONArray("result"));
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
