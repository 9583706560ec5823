/*
 * Lists the flats of one wing, showing each flat number. A tap opens VisitorActivity with the flat
 * number, the flat's user id, the residence type and wing given to the constructor, and a society
 * id. Residence type and wing are fixed for the whole adapter, so every row passes the same pair.
 * swap refills the backing list and redraws all rows.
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

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.activity.VisitorActivity;
import com.obrirel.infinityhomessecurity.models.FlatsModel;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

public class FlatsListAdapter  extends RecyclerView.Adapter<FlatsListAdapter.ViewHolder> {

    private ArrayList<FlatsModel> flatsListArrayList;
    private Context context;
    private String residence_type;
    String wings;

    public FlatsListAdapter(ArrayList<FlatsModel> flatsListArrayList, Context context, String residence_type, String wings) {
        this.flatsListArrayList = flatsListArrayList;
        this.context = context;
        this.residence_type = residence_type;
        this.wings = wings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_flats, parent, false);
        return new FlatsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final FlatsModel flatsModel = flatsListArrayList.get(position);

        // Only the flat number is bound; the rest of the row keeps its layout defaults.
        holder.tvFlats.setText(flatsModel.getFlat_no());

        // The final local ties the click to the flat bound at this position, so a recycled row
        // opens its latest flat.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                Intent intent = new Intent(context, VisitorActivity.class);
                bundle.putString("flat_number", flatsModel.getFlat_no());
                bundle.putString("flat_user_id", flatsModel.getUser_id());
                bundle.putString("residence_type", residence_type);
                bundle.putString("wings", wings);

                // Read from the stored preference temp_soc_id at tap time rather than from the
                // model, so the last value stored before the tap is sent.
                bundle.putString("society_id", AppPrefs.getStringPref("temp_soc_id", context));

                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return flatsListArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFlats;
        ImageView im;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFlats = itemView.findViewById(R.id.tvFlatsName);
        }
    }

    /**
     * An existing list is cleared and refilled from the argument, so passing the adapter's own
     * list would empty it. A null list is replaced by the argument itself. All rows are then
     * redrawn.
     */
    public void swap(ArrayList<FlatsModel> list){

        if(flatsListArrayList != null){
            flatsListArrayList.clear();
            flatsListArrayList.addAll(list);
        }
        else{
            flatsListArrayList = list;
        }
        notifyDataSetChanged();
    }
}
