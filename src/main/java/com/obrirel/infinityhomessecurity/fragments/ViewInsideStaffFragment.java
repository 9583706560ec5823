/*
 * Shows the staff records that IHUApiCalls.getInsideStaffs returns for the society stored under
 * the "society_id" preference. onCreateView sends the request under the GET_INSIDE_STAFF tag and
 * sets up the list. The callback parses the reply into StaffsModel objects and passes them to the
 * adapter.
 */
package com.obrirel.infinityhomessecurity.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.InsideStaffLisAdapter;
import com.obrirel.infinityhomessecurity.models.StaffsModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewInsideStaffFragment extends Fragment implements IHUApiCalls.OnAPICallCompleteListener {


    /**
     * Tag given to IHUApiCalls and matched in the callback to pick out this fragment's reply.
     */
    public static final String GET_INSIDE_STAFF = "GET_INSIDE_STAFF";
    RecyclerView rvInsideStaffList;

    Context mContext;

    InsideStaffLisAdapter adapter;

    String shop_name;

    ArrayList<StaffsModel> staffsModelArrayList;

    private Toolbar toolbar;
    private ImageView ivBackBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_in_staffs, container, false);
        mContext = getContext();

        // The request is sent before the list view and adapter below are assigned, and the
        // callback uses the adapter.
        GetInsideStaffs(AppPrefs.getStringPref("society_id",mContext));


        rvInsideStaffList = view.findViewById(R.id.rvInsideStaffList);

        staffsModelArrayList = new ArrayList<>();

        adapter = new InsideStaffLisAdapter(staffsModelArrayList, mContext);
        rvInsideStaffList.setLayoutManager(new LinearLayoutManager(mContext));
        rvInsideStaffList.setAdapter(adapter);

        return view;
    }


    /**
     * The request is sent only when AppCommonMethods reports a network. Otherwise a short toast
     * appears and no callback follows.
     */
    private void GetInsideStaffs(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls mCallAPI = new IHUApiCalls(mContext, GET_INSIDE_STAFF, ViewInsideStaffFragment.this);
            mCallAPI.getInsideStaffs(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object result, String apiName, String taskResult) throws JSONException {
        // Replies under other tags are ignored. Text that is not JSON, or a missing "status" or
        // "result" key, throws JSONException out of this method.
        if (apiName.equalsIgnoreCase(GET_INSIDE_STAFF)) {
            staffsModelArrayList = new ArrayList<>();
            Log.e("GET_INSIDE_VISITORS",taskResult);
            JSONObject jsonObject = new JSONObject(taskResult);

            String status = jsonObject.getString("status");
            Log.e("status", status);
            // Only a status containing "true" updates the list. Any other status leaves the
            // current rows as they are and shows nothing to the user.
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonInsideStaff = jsonArray.getJSONObject(i);
                    // Each entry must carry "staff_visit_id", or getString throws and no entries
                    // reach the adapter. Gson then maps the whole entry onto StaffsModel.
                    Log.e("staff_visit_id", jsonInsideStaff.getString("staff_visit_id"));

                    Gson gson = new Gson();
                    StaffsModel staffsModel = gson.fromJson(jsonInsideStaff.toString(), StaffsModel.class);

                    staffsModelArrayList.add(staffsModel);
                }
                 // The adapter receives the records only after every entry has been parsed.
                 adapter.swap(staffsModelArrayList);

            }

        }
    }
}
