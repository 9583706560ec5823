/*
 * Lists wing names, held as plain strings. Tapping a wing saves its name in preferences under
 * "wing_name" and opens ParcelResidenceNumberListActivity. The extras carry the wing name, the
 * residence type from the constructor, and the society id read from "temp_soc_id". swap refills
 * the held list in place, and the adapter has no other way to change it.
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
import com.obrirel.infinityhomessecurity.activity.ParcelResidenceNumberListActivity;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

public class ParcelWingsListAdapter extends RecyclerView.Adapter<ParcelWingsListAdapter.ViewHolder> {


    private Context context;

    /**
     * This is the caller's list, held by reference, and swap changes it directly.
     */
    private ArrayList<String> wingsListModelArrayList;
    String residence_type;

    public ParcelWingsListAdapter(ArrayList<String> wingsList, Context context, String residence_type) {
        this.wingsListModelArrayList = wingsList;
        this.context = context;
        this.residence_type = residence_type;
    }



    @Override
    public ParcelWingsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_wings, parent, false);
        return new ParcelWingsListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvWings.setText(wingsListModelArrayList.get(position));

        // The listener reads the list again at the position captured when the row was bound. After
        // swap, notifyDataSetChanged rebinds the visible rows, and that refreshes the captured
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The wing is also written to preferences, so it can still be read under
                // "wing_name" after this screen, independent of the extras.
                AppPrefs.putStringPref("wing_name",wingsListModelArrayList.get(position), context);
                Bundle bundle = new Bundle();

                Intent intents = new Intent(context, ParcelResidenceNumberListActivity.class);

                bundle.putString("wing_name", wingsListModelArrayList.get(position));
                bundle.putString("residence_type", residence_type);
                // The society id is read when the row is tapped, so a value stored after binding
                // is used.
                bundle.putString("society_id", AppPrefs.getStringPref("temp_soc_id", context));
                intents.putExtras(bundle);
                context.startActivity(intents);

            }
        });

    }

    @Override
    public int getItemCount() {
        return wingsListModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWings;
        ImageView im;

        public ViewHolder(View itemView) {
            super(itemView);

            tvWings = itemView.findViewById(R.id.tvWingName);

        }

    }

    /**
     * Passing the list already held leaves it empty, because clear() runs first. A null argument
     * with a held list makes addAll throw.
     */
    public void swap(ArrayList<String> data) {
        if (wingsListModelArrayList != null) {
            wingsListModelArrayList.clear();
            wingsListModelArrayList.addAll(data);
        } else {
            wingsListModelArrayList = data;
        }
        notifyDataSetChanged();
    }
}
