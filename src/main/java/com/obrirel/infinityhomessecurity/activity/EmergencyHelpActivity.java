/*
 * Runs the emergency-list screen's setup but fills it with the society's emergency services
 * instead of residents' emergencies. The base onCreate calls createAdapter before requestList, so
 * servicesAdapter exists before requestList sends the society id. The reply still carries the
 * GET_EMERGENCIES tag, so the base callback's status check and its "result" array handling apply
 * unchanged; only the model type and adapter differ.
 */
package com.obrirel.infinityhomessecurity.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.adapters.ViewEmergencyServicesAdapter;
import com.obrirel.infinityhomessecurity.models.EmergencyModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the society's emergency services as "name - number"; a tap on one opens the dialer.
 */
public class EmergencyHelpActivity extends EmergencyUserListActivity {

    ViewEmergencyServicesAdapter servicesAdapter;

    @Override
    RecyclerView.Adapter<?> createAdapter() {
        // The base class's adapter field stays unset here, which holds only because showList is
        // overridden too and reads servicesAdapter instead.
        servicesAdapter = new ViewEmergencyServicesAdapter(new ArrayList<EmergencyModel>(), mContext);
        return servicesAdapter;
    }

    @Override
    void requestList(IHUApiCalls apiCalls, String societyId) {
        apiCalls.viewEmergencyServices(societyId);
    }

    @Override
    void showList(JSONArray result) throws JSONException {
        ArrayList<EmergencyModel> services = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            // Each element is turned back into JSON text so Gson can map it to EmergencyModel; a
            // fresh list is swapped in, so an empty array clears the screen.
            services.add(new Gson().fromJson(result.getJSONObject(i).toString(), EmergencyModel.class));
        }
        servicesAdapter.swap(services);
    }
}
