/*
 * Shows the visitor records that IHUApiCalls.getInsideVisitors returns for the society stored
 * under the "society_id" preference. onCreateView sends the request under the GET_INSIDE_VISITORS
 * tag and sets up the list. The callback parses the reply into VisitorsModel objects and passes
 * them to the adapter.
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
import com.obrirel.infinityhomessecurity.adapters.InsideVisitorLisAdapter;
import com.obrirel.infinityhomessecurity.models.VisitorsModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewInsideVisitorsFragment extends Fragment implements IHUApiCalls.OnAPICallCompleteListener {


    /**
     * Tag given to IHUApiCalls and matched in the callback to pick out this fragment's reply.
     */
    public static final String GET_INSIDE_VISITORS = "GET_INSIDE_VISITORS";
    RecyclerView rvInsideVisitorsList;

    Context mContext;

    InsideVisitorLisAdapter adapter;

    String shop_name;

    ArrayList<VisitorsModel> visitorsInsideModelArrayList;

    private Toolbar toolbar;
    private ImageView ivBackBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_inside_visitors, container, false);
        mContext = getContext();

        // The request is sent before the list view and adapter below are assigned, and the
        // callback uses the adapter.
        GetInsideVisitors(AppPrefs.getStringPref("society_id", mContext));


        rvInsideVisitorsList = view.findViewById(R.id.rvInsideVisitorList);

        visitorsInsideModelArrayList = new ArrayList<>();

        adapter = new InsideVisitorLisAdapter(visitorsInsideModelArrayList, mContext);
        rvInsideVisitorsList.setLayoutManager(new LinearLayoutManager(mContext));
        rvInsideVisitorsList.setAdapter(adapter);

        return view;
    }


    /**
     * The request is sent only when AppCommonMethods reports a network. Otherwise a short toast
     * appears and no callback follows.
     */
    private void GetInsideVisitors(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls mCallAPI = new IHUApiCalls(mContext, GET_INSIDE_VISITORS, ViewInsideVisitorsFragment.this);
            mCallAPI.getInsideVisitors(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object result, String apiName, String taskResult) throws JSONException {
        // Replies under other tags are ignored. Text that is not JSON, or a missing "status" or
        // "result" key, throws JSONException out of this method.
        if (apiName.equalsIgnoreCase(GET_INSIDE_VISITORS)) {
            visitorsInsideModelArrayList = new ArrayList<>();
            Log.e(GET_INSIDE_VISITORS, taskResult);
            JSONObject jsonObject = new JSONObject(taskResult);

            String status = jsonObject.getString("status");
            Log.e("status", status);
            // Only a status containing "true" updates the list, so a JSON boolean true and the
            // string "true" both pass. Any other status leaves the current rows unchanged and
            // shows no message.
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonInsideVisitors = jsonArray.getJSONObject(i);
                    // Each entry must have a "type" key, or getString throws and no entries reach
                    // the adapter. Gson then maps the whole entry onto VisitorsModel.
                    Log.e("type", jsonInsideVisitors.getString("type"));

                    Gson gson = new Gson();
                    VisitorsModel visitorsModel = gson.fromJson(jsonInsideVisitors.toString(), VisitorsModel.class);

                    visitorsInsideModelArrayList.add(visitorsModel);
                }
                // The adapter receives the records only after every entry has been parsed.
                adapter.swap(visitorsInsideModelArrayList);

            }

        }
    }
}
