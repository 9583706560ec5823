/*
 * Shows a list of Emergency entries by name, one layout_emergency_users row for each. The list is
 * kept as given, and the class has no swap method. If the caller changes the list, it must notify
 * the adapter itself before the rows update.
 */
package com.obrirel.infinityhomessecurity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.Emergency;
import com.obrirel.infinityhomessecurity.R;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.MyViewHolder> {

    private List<Emergency> emergencyList;

     /**
      * Caches the name text view and the call image view found in each inflated row.
      */
     public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
         ImageView ivCallBtn;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            ivCallBtn = view.findViewById(R.id.emergencycall);
        }
    }


    public UserAdapter(List<Emergency> emergencyList) {
        this.emergencyList = emergencyList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_emergency_users, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Emergency emergency = emergencyList.get(position);
        // Only the name is bound in this adapter.
        holder.name.setText(emergency.getName());
    }

    @Override
    public int getItemCount() {
        return emergencyList.size();
    }
}
