/*
 * Shows every staff record for the society stored under the "society_id" preference. onCreateView
 * asks IHUApiCalls for the records under the GET_ALL_STAFFS tag and sets up the list. The reply
 * arrives in onAPICallCompleteListner, which parses the JSON into StaffsModel objects and hands
 * them to the adapter. It also switches between the list and a no-data label. Tapping the date
 * label opens a date picker that writes the chosen day into that label.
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
import com.obrirel.infinityhomessecurity.adapters.AllStaffListAdapter;
import com.obrirel.infinityhomessecurity.models.StaffsModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAllStaffsFragment extends Fragment implements IHUApiCalls.OnAPICallCompleteListener,View.OnClickListener {


    /**
     * Tag given to IHUApiCalls and matched in the callback to pick out this fragment's reply.
     */
    public static final String GET_ALL_STAFFS = "GET_ALL_STAFFS";
    RecyclerView rvAllStaffsList;

    Context mContext;

    AllStaffListAdapter adapter;

    String shop_name;

    ArrayList<StaffsModel> staffsModelArrayList;

    private Toolbar toolbar;
    private ImageView ivBackBtn;

    TextView tvSelectDate,tvNoDataTag;

    /**
     * Last picked day, written as day-month-year with no zero padding.
     */
    String select_date;


    /**
     * Today's date, used as the picker's starting day and refreshed each time the picker opens.
     */
    int mYear, mMonth, mDay;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_staffs, container, false);
        mContext = getContext();

        tvSelectDate=view.findViewById(R.id.tvSearchVisitorsByDate);
        tvNoDataTag=view.findViewById(R.id.tvNoDataTag);

        tvSelectDate.setOnClickListener(this);

        // The request is sent before the list view and adapter below are assigned, and the
        // callback uses both fields.
        GetAllStaffs(AppPrefs.getStringPref("society_id",mContext));


        rvAllStaffsList = view.findViewById(R.id.rvAllStaffsList);

        staffsModelArrayList = new ArrayList<>();

        adapter = new AllStaffListAdapter(staffsModelArrayList, mContext);
        rvAllStaffsList.setLayoutManager(new LinearLayoutManager(mContext));
        rvAllStaffsList.setAdapter(adapter);

        return view;
    }


    /**
     * The request is sent only when AppCommonMethods reports a network. Otherwise a short toast
     * appears and no IHUApiCalls object is created, so no callback follows.
     */
    private void GetAllStaffs(String society_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            IHUApiCalls mCallAPI = new IHUApiCalls(mContext, GET_ALL_STAFFS, ViewAllStaffsFragment.this);
            mCallAPI.getAllStaffs(society_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAPICallCompleteListner(Object result, String apiName, String taskResult) throws JSONException {
        // Replies under other tags are ignored. A missing "status" or "result" key, or text that
        // is not JSON, throws JSONException out of this method.
        if (apiName.equalsIgnoreCase(GET_ALL_STAFFS)) {
            // Each reply starts a new list, so entries from earlier replies are not carried over
            // here.
            staffsModelArrayList = new ArrayList<>();
            Log.e(GET_ALL_STAFFS,taskResult);
            JSONObject jsonObject = new JSONObject(taskResult);

            String status = jsonObject.getString("status");
            Log.e("status", status);
            // Any status whose text contains "true" counts as success, so a JSON boolean true and
            // the string "true" both pass. A status of "false" shows the no-data label instead.
            if (status.contains("true")) {
                rvAllStaffsList.setVisibility(View.VISIBLE);
                tvNoDataTag.setVisibility(View.INVISIBLE);

                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonStaff = jsonArray.getJSONObject(i);
                    // Each entry must carry "staff_visit_id", because getString throws when it is
                    // absent. Gson then maps the whole entry onto StaffsModel.
                    Log.e("staff_visit_id", jsonStaff.getString("staff_visit_id"));

                    Gson gson = new Gson();
                    StaffsModel staffsModel = gson.fromJson(jsonStaff.toString(), StaffsModel.class);

                    staffsModelArrayList.add(staffsModel);
                }

                adapter.swap(staffsModelArrayList);

            }

            else {
                // INVISIBLE hides the list but keeps its space in the layout.
                tvNoDataTag.setVisibility(View.VISIBLE);
                rvAllStaffsList.setVisibility(View.INVISIBLE);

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
                        // monthOfYear is zero-based, hence the +1: dayOfMonth 5, monthOfYear 2 and
                        // year Y give "5-3-Y". Here the pick only updates the label text.
                        select_date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;



                        tvSelectDate.setText(select_date);



                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
}
