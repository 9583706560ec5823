/*
 * Shows emergency entries, one row each, with a detail text, the wing and flat, and a date and
 * time. Binding only sets text, and no click listener is attached. The list is held by reference,
 * and swap clears and refills it and then redraws every row.
 */
package com.obrirel.infinityhomessecurity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.UserEmergencyModel;

import java.util.ArrayList;

public class ViewUserEmergencyAdapter extends RecyclerView.Adapter<ViewUserEmergencyAdapter.ViewHolder> {

    public static final String UPDATE_STATUS = "UPDATE_STATUS";

    private Context context;

    private ArrayList<UserEmergencyModel> userEmergencyModelArrayList;

    public ViewUserEmergencyAdapter(ArrayList<UserEmergencyModel> userEmergencyModels, Context context) {
        this.userEmergencyModelArrayList = userEmergencyModels;
        this.context = context;

    }



    @Override
    public ViewUserEmergencyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_emergencyhelp_list, parent, false);
        return new ViewUserEmergencyAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final UserEmergencyModel emergencyModel = userEmergencyModelArrayList.get(position);

        // The detail string is placed in the view with id tvEmergencyDetails.
        holder.tvEmergencyName.setText(emergencyModel.getEmergency_detail());
        // With wing "C" and flat "12" this shows "C - 12". A null part appears as "null".
        holder.tvUserFlat.setText(emergencyModel.getWing() + " - " + emergencyModel.getFlat_no());
        holder.tvEmergencyTime.setText(emergencyModel.getDate_time());

    }

    @Override
    public int getItemCount() {
        return userEmergencyModelArrayList.size();
    }

    /**
     * Finds the three text views once for each inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmergencyName, tvUserFlat, tvEmergencyTime;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvUserFlat = itemView.findViewById(R.id.tvEmergencyFlat);
            tvEmergencyName = itemView.findViewById(R.id.tvEmergencyDetails);
            tvEmergencyTime = itemView.findViewById(R.id.tvEmergencyDateTime);

        }
    }

    /**
     * Passing the list already held leaves it empty, because clear() runs before addAll(). A null
     * argument with a held list throws.
     */
    public void swap(ArrayList<UserEmergencyModel> data) {
        if (userEmergencyModelArrayList != null) {
            userEmergencyModelArrayList.clear();
            userEmergencyModelArrayList.addAll(data);
        } else {
            userEmergencyModelArrayList = data;
        }
        notifyDataSetChanged();
    }
}
