/*
 * Binds a list of VisitorsModel entries to rows showing a name, in and out times, purpose and
 * photo. Tapping a row opens VisitorsInDetailsActivity with the model as a serializable extra and
 * flagAllVisitors set to true. The constructor's list backs the rows; swap refills it and redraws
 * every row.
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

public class AllVisitorLisAdapter extends RecyclerView.Adapter<AllVisitorLisAdapter.ViewHolder> {

    private ArrayList<VisitorsModel> visitorsModelArrayList;
    private Context context;

    public AllVisitorLisAdapter(ArrayList<VisitorsModel> visitorsModelArrayList, Context context) {
        this.visitorsModelArrayList = visitorsModelArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_allvisitors, parent, false);
        return new AllVisitorLisAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final VisitorsModel visitorsModel = visitorsModelArrayList.get(position);

        // Invited guests carry their name in a separate field: type "invite" in any case, such as
        // "INVITE", shows getInvite_name, and any other type shows getVisitor_name.
        if(visitorsModel.getType().equalsIgnoreCase("invite")){

            holder.tvVisitorName.setText(visitorsModel.getInvite_name());
        }
        else {
            holder.tvVisitorName.setText(visitorsModel.getVisitor_name());
        }

        // Date-times are shown exactly as the model holds them, behind a label; a null value shows
        // as "null" after the label.
        holder.tvVisitorInDate.setText("IN TIME : " + visitorsModel.getIn_date_time());
        holder.tvVisitorOutDate.setText("OUT TIME : " + visitorsModel.getOut_date_time());
        holder.tvVisitorPurpose.setText(visitorsModel.getPurpose());
        // Glide loads whatever getPhoto returns into the row's image view, using the adapter's
        // context.
        Glide.with(context).load(visitorsModel.getPhoto()).into(holder.ivVisitorIn);

        // The final local ties the click to the model bound at this position, so a recycled row
        // opens its latest entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                Intent intent = new Intent(context, VisitorsInDetailsActivity.class);
                bundle.putSerializable("visitorDetails", visitorsModel);
                // Marks the detail screen as opened from the full visitor list;
                // InsideVisitorLisAdapter sends no such flag.
                bundle.putBoolean("flagAllVisitors", true);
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

        TextView tvVisitorName, tvVisitorPurpose, tvVisitorMobile, tvVisitorInDate, tvVisitorOutDate;
        ImageView ivVisitorIn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvVisitorName = itemView.findViewById(R.id.tvVisitorAllName);
            tvVisitorInDate = itemView.findViewById(R.id.tvVisitorInDate);
            tvVisitorOutDate = itemView.findViewById(R.id.tvVisitorOutDate);
            tvVisitorPurpose = itemView.findViewById(R.id.tvVisitorPurpose);
            ivVisitorIn = itemView.findViewById(R.id.ivVisitorAll);
        }
    }

    /**
     * An existing list is cleared and then refilled from the argument, so passing the adapter's
     * own list would empty it. A null list is replaced by the argument. Either way every row is
     * redrawn.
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
