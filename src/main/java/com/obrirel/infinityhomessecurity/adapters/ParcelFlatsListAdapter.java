/*
 * Lists flats as rows that show each flat number. Tapping a row opens ParcelFormActivity with that
 * flat's number and user id, the residence type and wing given to the constructor, and the society
 * id read from preferences under "temp_soc_id". The adapter keeps the list it was given by
 * reference, and swap refills that same list in place whenever it is non-null.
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
import com.obrirel.infinityhomessecurity.activity.ParcelFormActivity;
import com.obrirel.infinityhomessecurity.models.FlatsModel;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

public class ParcelFlatsListAdapter extends RecyclerView.Adapter<ParcelFlatsListAdapter.ViewHolder> {


    private Context context;

    /**
     * This is the caller's list, not a copy, so swap's clear and addAll also change the caller's
     * list.
     */
    private ArrayList<FlatsModel> flatsListArrayList;

    private String residence_type;
    String wings;

    public ParcelFlatsListAdapter(ArrayList<FlatsModel> flatsModels, Context context, String residence_type,
                                  String wings) {
        this.flatsListArrayList = flatsModels;
        this.context = context;
        this.residence_type = residence_type;
        this.wings = wings;
    }



    @Override
    public ParcelFlatsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to the parent to RecyclerView,
        // which does it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_flats, parent, false);
        return new ParcelFlatsListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The click listener below captures this model. Each bind replaces the listener, so a
        // recycled row opens the form for the flat it now shows.
        FlatsModel flatsModel = flatsListArrayList.get(position);
        holder.tvFlats.setText(flatsModel.getFlat_no());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                Intent intents = new Intent(context, ParcelFormActivity.class);

                // These five keys are the extras that ParcelFormActivity receives. Every value is
                // a String, and any of them may be null.
                bundle.putString("flat_number", flatsModel.getFlat_no());
                bundle.putString("flat_user_id", flatsModel.getUser_id());
                bundle.putString("residence_type", residence_type);
                bundle.putString("wings", wings);
                // The society id is read from preferences when the row is tapped, not when it is
                // bound, so a value stored after binding is still picked up.
                bundle.putString("society_id", AppPrefs.getStringPref("temp_soc_id", context));
                intents.putExtras(bundle);
                context.startActivity(intents);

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

        public ViewHolder(View itemView) {
            super(itemView);

            tvFlats = itemView.findViewById(R.id.tvFlatsName);


        }

    }

    /**
     * Passing the very list the adapter already holds leaves it empty, because clear() runs before
     * addAll(). A null data argument with a held list makes addAll throw.
     */
    public void swap(ArrayList<FlatsModel> data) {
        if (flatsListArrayList != null) {
            flatsListArrayList.clear();
            flatsListArrayList.addAll(data);
        } else {
            flatsListArrayList = data;
        }
        // No per-item change events are sent, so every visible row is rebound from the new
        // contents.
        notifyDataSetChanged();
    }
}
