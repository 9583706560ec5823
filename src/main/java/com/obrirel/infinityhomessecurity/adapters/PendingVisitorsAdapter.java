/*
 * Displays pending visitors. Each row shows the visitor's name, purpose, wing and flat, acceptance
 * status and entry time, plus a photo that Glide loads from the model's photo value. The list
 * given to the constructor is kept by reference, and swap clears and refills it and then rebinds
 * every row. Each bind sets all five text views and the image, so a recycled row keeps nothing
 * from the visitor it showed before.
 */
package com.obrirel.infinityhomessecurity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.PendingVisitorsModel;

import java.util.ArrayList;

public class PendingVisitorsAdapter extends RecyclerView.Adapter<PendingVisitorsAdapter.ViewHolder> {

    private Context context;

    private ArrayList<PendingVisitorsModel> pendingVisitorsModelArrayList;

    public PendingVisitorsAdapter(ArrayList<PendingVisitorsModel> pendingVisitorsModels, Context context) {
        this.pendingVisitorsModelArrayList = pendingVisitorsModels;
        this.context = context;
    }

    @NonNull
    @Override
    public PendingVisitorsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_pending_visitors, parent, false);
        return new PendingVisitorsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PendingVisitorsAdapter.ViewHolder holder, int position) {

        final PendingVisitorsModel pendingVisitorsModel = pendingVisitorsModelArrayList.get(position);
        holder.tvPendingVisitorName.setText("Visitor Name - : " + pendingVisitorsModel.getVisitor_name());
        holder.tvPendingVisitorPurpose.setText(pendingVisitorsModel.getPurpose());
        // With wing "B" and flat "204" this reads "Flat No -: B - 204". A null wing or flat shows
        // as the text "null".
        holder.tvPendingFlat.setText("Flat No -: " + pendingVisitorsModel.getVisit_to_wing() + " - " + pendingVisitorsModel.getVisit_to_flat());
        // The status string is shown as received, with no color or case handling, unlike the
        // parcel list.
        holder.tvPendingVisitorStatus.setText(pendingVisitorsModel.getAcceptstatus());

        holder.tvPendingVisitorInTime.setText(pendingVisitorsModel.getIn_date_time());

        // Glide ties the load to the context's lifecycle. A new load into the same ImageView
        // replaces any request still pending for it, so a quickly recycled row does not get the
        // previous visitor's photo.
        Glide.with(context).load(pendingVisitorsModel.getPhoto()).into(holder.ivPendingVisitor);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return pendingVisitorsModelArrayList.size();
    }

    /**
     * Finds the five text views and the photo view once for each inflated row, so binding does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPendingVisitorName, tvPendingVisitorPurpose, tvPendingFlat, tvPendingVisitorStatus, tvPendingVisitorInTime;
        ImageView ivPendingVisitor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPendingVisitorName = itemView.findViewById(R.id.tvVisitorPendingName);
            tvPendingVisitorInTime = itemView.findViewById(R.id.tvVisitorInDate);
            tvPendingFlat = itemView.findViewById(R.id.tvVisitingPendingFlatNo);
            tvPendingVisitorStatus = itemView.findViewById(R.id.tvPendingStatus);
            tvPendingVisitorPurpose = itemView.findViewById(R.id.tvVisitorPendingPurpose);
            ivPendingVisitor = itemView.findViewById(R.id.ivVisitorPending);

        }
    }

    /**
     * Refills the held list in place. If data is that same list, clear() empties it before addAll.
     * notifyDataSetChanged then redraws all rows.
     */
    public void swap(ArrayList<PendingVisitorsModel> data) {
        if (pendingVisitorsModelArrayList != null) {
            pendingVisitorsModelArrayList.clear();
            pendingVisitorsModelArrayList.addAll(data);
        } else {
            pendingVisitorsModelArrayList = data;
        }
        notifyDataSetChanged();
    }
}
