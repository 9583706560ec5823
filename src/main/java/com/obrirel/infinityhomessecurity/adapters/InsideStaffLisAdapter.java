/*
 * Binds staff entries to rows with name, in time, mobile number and photo. Tapping a row opens
 * StaffInDetailsActivity with only the serialized model. The list from the constructor backs the
 * rows, and swap refills it and redraws everything.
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
import com.obrirel.infinityhomessecurity.activity.StaffInDetailsActivity;
import com.obrirel.infinityhomessecurity.models.StaffsModel;

import java.util.ArrayList;

public class InsideStaffLisAdapter  extends RecyclerView.Adapter<InsideStaffLisAdapter.ViewHolder> {

    private ArrayList<StaffsModel> staffsModelArrayList;
    private Context context;

    public InsideStaffLisAdapter(ArrayList<StaffsModel> staffsModelArrayList, Context context) {
        this.staffsModelArrayList = staffsModelArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_in_staffs, parent, false);
        return new InsideStaffLisAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final StaffsModel staffsModel = staffsModelArrayList.get(position);

        holder.tvStaffName.setText(staffsModel.getStaff_name());
        // The in time is shown as the model holds it, behind a label; a null value shows as
        // "null".
        holder.tvStaffInTime.setText("IN TIME -: " + staffsModel.getStaff_in_time());
        // Despite the view's name, this row text is the staff member's mobile number.
        holder.tvStaffStatus.setText(staffsModel.getStaff_mobile());
        // Glide loads whatever getStaff_image returns into the row image, using the adapter's
        // context.
        Glide.with(context).load(staffsModel.getStaff_image()).into(holder.ivStaff);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                Intent intent = new Intent(context, StaffInDetailsActivity.class);
                bundle.putSerializable("staffsDetails", staffsModel);
                // No flagAllStaffs extra is added here, unlike AllStaffListAdapter.
                intent.putExtras(bundle);
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return staffsModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStaffName, tvStaffInTime, tvStaffStatus;
        ImageView ivStaff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvStaffName = itemView.findViewById(R.id.tvInStaffName);
            tvStaffInTime = itemView.findViewById(R.id.tvStaffInTime);
            tvStaffStatus = itemView.findViewById(R.id.tvInStaffStatus);
            ivStaff = itemView.findViewById(R.id.ivInStaff);
        }
    }

    /**
     * An existing list is cleared then refilled, so passing the adapter's own list would empty it.
     * A null list is replaced by the argument. Every row is redrawn afterwards.
     */
    public void swap(ArrayList<StaffsModel> list){

        if(staffsModelArrayList != null){
            staffsModelArrayList.clear();
            staffsModelArrayList.addAll(list);
        }
        else{
            staffsModelArrayList = list;
        }
        notifyDataSetChanged();
    }
}
