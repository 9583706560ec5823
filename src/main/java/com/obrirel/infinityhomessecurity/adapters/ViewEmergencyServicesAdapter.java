/*
 * Lists emergency services as "name - contact". Tapping a row opens the phone dialer with that
 * contact's number. ACTION_DIAL only puts the number into the dialer and places no call itself, so
 * it needs no call permission. swap refills the held list in place and redraws all rows.
 */
package com.obrirel.infinityhomessecurity.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.EmergencyModel;

import java.util.ArrayList;

public class ViewEmergencyServicesAdapter extends RecyclerView.Adapter<ViewEmergencyServicesAdapter.ViewHolder> {

    private Context context;

    private ArrayList<EmergencyModel> emergencyModelArrayList;

    public ViewEmergencyServicesAdapter(ArrayList<EmergencyModel> emergencyModels, Context context) {
        this.emergencyModelArrayList = emergencyModels;
        this.context = context;
    }

    @Override
    public ViewEmergencyServicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_emergency_help, parent, false);
        return new ViewEmergencyServicesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final EmergencyModel emergencyModel = emergencyModelArrayList.get(position);
        // With name "Fire" and contact " 101 " the row shows "Fire -  101 ". The displayed text is
        // not trimmed.
        holder.tvEmergencyName.setText(emergencyModel.getEmergency_name() + " - " +
                emergencyModel.getEmergency_contact());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                // trim() removes surrounding whitespace, so " 101 " dials "tel:101". A null
                // contact throws here, when the row is tapped.
                intent.setData(Uri.parse("tel:" + emergencyModel.getEmergency_contact().trim()));
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return emergencyModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmergencyName;
        ImageView ivEmergencyCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvEmergencyName = itemView.findViewById(R.id.tvEmergencyName);
            ivEmergencyCall = itemView.findViewById(R.id.ivEmergencyCall);

        }
    }

    /**
     * If data is the list already held, clear() empties it before addAll, so the adapter shows
     * nothing.
     */
    public void swap(ArrayList<EmergencyModel> data) {
        if (emergencyModelArrayList != null) {
            emergencyModelArrayList.clear();
            emergencyModelArrayList.addAll(data);
        } else {
            emergencyModelArrayList = data;
        }
        notifyDataSetChanged();
    }
}
