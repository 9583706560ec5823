/*
 * Binds a list of StaffsModel entries to rows showing name, in and out times, staff type and
 * photo. Tapping a row opens StaffInDetailsActivity with the whole model as a serializable extra
 * and flagAllStaffs set to true. The list given to the constructor is the one the rows read from;
 * swap replaces its contents and redraws every row.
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

public class AllStaffListAdapter  extends RecyclerView.Adapter<AllStaffListAdapter.ViewHolder> {

    private ArrayList<StaffsModel> staffsModelArrayList;
    private Context context;

    public AllStaffListAdapter(ArrayList<StaffsModel> staffsModelArrayList, Context context) {
        this.staffsModelArrayList = staffsModelArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_staffs_list, parent, false);
        return new AllStaffListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final StaffsModel staffsModel = staffsModelArrayList.get(position);

        holder.tvAllStaffName.setText(staffsModel.getStaff_name());
        // Times are shown as the model holds them, behind a label; a null time becomes "IN TIME :
        // null" through string concatenation.
        holder.tvStaffInDate.setText("IN TIME : " + staffsModel.getStaff_in_time());
        holder.tvStaffOutDate.setText("OUT TIME : " + staffsModel.getStaff_out_time());
        holder.tvStaffType.setText(staffsModel.getStaff_type());
        // Glide loads whatever getStaff_image returns into the row's image view, using the
        // adapter's context.
        Glide.with(context).load(staffsModel.getStaff_image()).into(holder.ivStaffAll);

        // The listener captures this position's model through the final local, so a recycled row
        // opens the entry it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               Bundle bundle = new Bundle();

                Intent intent = new Intent(context, StaffInDetailsActivity.class);
                bundle.putSerializable("staffsDetails", staffsModel);
                // Marks the detail screen as opened from the full staff list;
                // InsideStaffLisAdapter sends no such flag.
                bundle.putBoolean("flagAllStaffs", true);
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

        TextView tvAllStaffName, tvStaffType, tvVisitorMobile, tvStaffInDate, tvStaffOutDate;
        ImageView ivStaffAll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAllStaffName = itemView.findViewById(R.id.tvStaffAllName);
            tvStaffInDate = itemView.findViewById(R.id.tvStaffsInDate);
            tvStaffOutDate = itemView.findViewById(R.id.tvAllStaffOutDate);
            tvStaffType = itemView.findViewById(R.id.tvAllStaffType);
            ivStaffAll = itemView.findViewById(R.id.ivStaffAll);

        }
    }

    /**
     * An existing list is cleared and refilled, so the caller's list is copied rather than kept,
     * and passing the adapter's own list would leave it empty. A null list is replaced by the
     * argument itself. In both cases all rows are redrawn.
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
