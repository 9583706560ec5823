/*
 * Shows the visitor records for the society stored under the "society_id" preference. It first
 * shows all of them; after a date is picked, it shows the ones the server returns for that date.
 * Both requests go through IHUApiCalls under the same GET_ALL_VISITORS tag. One callback therefore
 * parses either reply into VisitorsModel objects, hands them to the adapter and switches between
 * the list and a no-data label.
 */
package com.obrirel.infinityhomessecurity.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.AllVisitorLisAdapter;
import com.obrirel.infinityhomessecurity.models.VisitorsModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAllVisitorsFragment extends Fragment implements IHUApiCalls.OnAPICallCompleteListener,View.OnClickListener {


    /**
     * The full-list and by-date requests share this tag, so the callback handles both replies the
     * same way.
     */
    public static final String GET_ALL_VISITORS = "GET_ALL_VISITORS";
    RecyclerView rvAllVisitorsList;

    Context mContext;

    AllVisitorLisAdapter adapter;

    String shop_name;

    ArrayList<VisitorsModel> visitorsAllModelArrayList;

    private Toolbar toolbar;
    private ImageView ivBackBtn;

    TextView tvSelectDate,tvNoDataTag;

    /**
     * Picked day as shown to the user, in day-month-year form.
     */
    String select_date;


    /**
     * Today's date, used as the picker's starting day and refreshed each time the picker opens.
     */
    int mYear, mMonth, mDay;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_all_visitors, container, false);
        mContext = getContext();

        tvSelectDate=view.findViewById(R.id.tvSearchVisitorsByDate);
        tvNoDataTag=view.findViewById(R.id.tvNoDataTag);

        tvSelectDate.setOnClickListener(this);

        // The request is sent before the list view and adapter below are assigned, and the
        // callback writes to both.
        GetAllVisitors(AppPrefs.getStringPref("society_id",mContext));



        rvAllVisitorsList = view.findViewById(R.id.rvAllVisitorList);

        visitorsAllModelArrayList = new ArrayList<>();

        adapter = new AllVisitorLisAdapter(visitorsAllModelArrayList, mContext);
        rvAllVisitorsList.setLayoutManager(new LinearLayoutManager(mContext));
        rvAllVisitorsList.setAdapter(adapter);

        return view;
    }


    private void GetAllVisitors(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls mCallAPI = new IHUApiCalls(mContext, GET_ALL_VISITORS, ViewAllVisitorsFragment.this);
            mCallAPI.getAllVisitors(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same network check as GetAllVisitors. The date arrives as year-month-day without
     * zero padding, as built in datePicker.
     */
    private void searchByDate(String id,String date) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls mCallAPI = new IHUApiCalls(mContext, GET_ALL_VISITORS, ViewAllVisitorsFragment.this);
            mCallAPI.getSearchByDate(id,date);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAPICallCompleteListner(Object result, String apiName, String taskResult) throws JSONException {
        if (apiName.equalsIgnoreCase(GET_ALL_VISITORS)) {
            // Each reply, whether for the full list or for a date, starts a new list here.
            visitorsAllModelArrayList = new ArrayList<>();
            Log.e(GET_ALL_VISITORS,taskResult);
            JSONObject jsonObject = new JSONObject(taskResult);

            String status = jsonObject.getString("status");
            Log.e("status", status);
            // Any status whose text contains "true" counts as success, so a JSON boolean true and
            // the string "true" both pass. Anything else shows the no-data label.
            if (status.contains("true")) {
                rvAllVisitorsList.setVisibility(View.VISIBLE);
                tvNoDataTag.setVisibility(View.INVISIBLE);

                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonVisitors = jsonArray.getJSONObject(i);
                    // Each entry must have a "type" key. Otherwise getString throws, the method
                    // exits before swap, and no entries reach the adapter.
                    Log.e("type", jsonVisitors.getString("type"));

                    Gson gson = new Gson();
                    VisitorsModel visitorsModel = gson.fromJson(jsonVisitors.toString(), VisitorsModel.class);

                    visitorsAllModelArrayList.add(visitorsModel);
                }

                adapter.swap(visitorsAllModelArrayList);

            }

            else {
                // A failed by-date search also hides the earlier full list, since both replies go
                // through this branch.
                tvNoDataTag.setVisibility(View.VISIBLE);
                rvAllVisitorsList.setVisibility(View.INVISIBLE);

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvSearchVisitorsByDate:
                datePicker();
                break;
        }

    }

    private void datePicker() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. The label gets day-month-year
                        // and the request gets year-month-day: dayOfMonth 5, monthOfYear 2 and
                        // year Y give "5-3-Y" and "Y-3-5".
                        select_date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        String date=year+ "-" + (monthOfYear + 1) + "-" + dayOfMonth ;



                        tvSelectDate.setText(select_date);
                        // The society id is read from preferences again at the moment of the pick.
                        searchByDate(AppPrefs.getStringPref("society_id",mContext),date);



                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
}
