/*
 * Binds visitor entries to rows with a name, in date-time, purpose and photo. Tapping a row opens
 * VisitorsInDetailsActivity with only the serialized model. The constructor's list backs the rows;
 * swap refills it and redraws every row.
 */
package com.obrirel.infinityhomessecurity.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.activity.VisitorsInDetailsActivity;
import com.obrirel.infinityhomessecurity.models.VisitorsModel;

import java.util.ArrayList;

public class InsideVisitorLisAdapter  extends RecyclerView.Adapter<InsideVisitorLisAdapter.ViewHolder> {

    private ArrayList<VisitorsModel> visitorsModelArrayList;
    private Context context;

    public InsideVisitorLisAdapter(ArrayList<VisitorsModel> visitorsModelArrayList, Context context) {
        this.visitorsModelArrayList = visitorsModelArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invisitorslist, parent, false);
        return new InsideVisitorLisAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final VisitorsModel visitorsModel = visitorsModelArrayList.get(position);

        // Invite entries keep their name in a separate field: type "invite" in any case, such as
        // "Invite", shows getInvite_name, and any other type shows getVisitor_name.
        if(visitorsModel.getType().equalsIgnoreCase("invite")){

            holder.tvVisitorName.setText(visitorsModel.getInvite_name());
        }
        else {
            holder.tvVisitorName.setText(visitorsModel.getVisitor_name());
        }
        // Only the in date-time is shown here, without the label that AllVisitorLisAdapter adds.
        holder.tvVisitorDate.setText(visitorsModel.getIn_date_time());
        holder.tvVisitorPurpose.setText(visitorsModel.getPurpose());
        // Glide loads whatever getPhoto returns into the row image, using the adapter's context.
        Glide.with(context).load(visitorsModel.getPhoto()).into(holder.ivVisitorIn);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                Intent intent = new Intent(context, VisitorsInDetailsActivity.class);
                bundle.putSerializable("visitorDetails", visitorsModel);
                // No flagAllVisitors extra is added here, unlike AllVisitorLisAdapter.
                intent.putExtras(bundle);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return visitorsModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvVisitorName, tvVisitorPurpose, tvVisitorMobile, tvVisitorDate;
        ImageView ivVisitorIn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvVisitorName = itemView.findViewById(R.id.tvVisitorInName);
            tvVisitorDate = itemView.findViewById(R.id.tvVisitorInDate);
            tvVisitorPurpose = itemView.findViewById(R.id.tvVisitorPurpose);
            ivVisitorIn = itemView.findViewById(R.id.ivVisitorIn);
        }
    }

    /**
     * An existing list is cleared and refilled from the argument, so passing the adapter's own
     * list would empty it. A null list is replaced by the argument. All rows are then redrawn.
     */
    public void swap(ArrayList<VisitorsModel> list){

        if(visitorsModelArrayList != null){
            visitorsModelArrayList.clear();
            visitorsModelArrayList.addAll(list);
        }
        else{
            visitorsModelArrayList = list;
        }
        notifyDataSetChanged();
    }
}
