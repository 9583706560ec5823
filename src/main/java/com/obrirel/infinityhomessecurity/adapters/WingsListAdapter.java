/*
 * Shows a list of wing names and, when a row is tapped, stores that wing name in app preferences
 * and opens ResidenceNumberListActivity. The activity receives the wing name, the residence type
 * given to the constructor and the society id read from the "temp_soc_id" preference. The rows
 * come from the list passed to the constructor, and swap can refill that list later.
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

import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.activity.ResidenceNumberListActivity;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import java.util.ArrayList;

public class WingsListAdapter extends RecyclerView.Adapter<WingsListAdapter.ViewHolder> {

    private Context context;

    private ArrayList<String> wingsListModelArrayList;

    String residence_type;

    /**
     * The adapter keeps the caller's list object itself, not a copy, so swap's clear-and-copy
     * changes that same list.
     */
    public WingsListAdapter(ArrayList<String> wingsList, Context context, String residence_type) {
        this.wingsListModelArrayList = wingsList;
        this.context = context;
        this.residence_type = residence_type;
    }

    @Override
    public WingsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_list_wings, parent, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final WingsListAdapter.ViewHolder holder, final int position) {


        holder.tvWings.setText(wingsListModelArrayList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wing name goes into preferences and into the extras, so the next screen can
                // read it either way. The position used is the one bound to this row, which the
                // listener captures.
                AppPrefs.putStringPref("wing_name", wingsListModelArrayList.get(position), context);

                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, ResidenceNumberListActivity.class);
                bundle.putString("wing_name", wingsListModelArrayList.get(position));
                bundle.putString("residence_type", residence_type);
                // The society id comes from the "temp_soc_id" preference rather than from a
                // constructor argument, so it is whatever was stored there when the row is tapped.
                bundle.putString("society_id", AppPrefs.getStringPref("temp_soc_id", context));
                intent.putExtras(bundle);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return wingsListModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView im;
        TextView tvWings;

        public ViewHolder(View v) {
            super(v);

            tvWings = v.findViewById(R.id.tvWingName);


        }
    }

    /**
     * If the adapter already holds a list, that list is cleared and refilled from the argument and
     * keeps the same object. Only when it holds none is the argument adopted. notifyDataSetChanged
     * then redraws every row.
     */
    public void swap(ArrayList<String> list) {
        if (wingsListModelArrayList != null) {
            wingsListModelArrayList.clear();
            wingsListModelArrayList.addAll(list);
        } else
            wingsListModelArrayList = list;
        notifyDataSetChanged();
    }


}
