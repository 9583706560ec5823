/*
 * Shows parcels as rows with company, who added them, wing and flat, status and time, and lets the
 * user mark one as received. Tapping a row's card calls updateStatus. That method checks the
 * network, then starts an IHUApiCalls request tagged UPDATE_STATUS, with this adapter as the
 * listener. The reply comes back through onAPICallCompleteListner, which reads its "status" and
 * "message" fields and then either starts ParcelActivity or shows the message in a toast. The list
 * is held by reference, and swap refills it in place.
 */
package com.obrirel.infinityhomessecurity.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.activity.ParcelActivity;
import com.obrirel.infinityhomessecurity.models.ParcelListModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ParcelListAdapter extends RecyclerView.Adapter<ParcelListAdapter.ViewHolder> implements IHUApiCalls.OnAPICallCompleteListener {

    /**
     * This tag is handed to IHUApiCalls and compared, ignoring case, in the callback. It is how
     * this adapter picks out its own reply.
     */
    public static final String UPDATE_STATUS = "UPDATE_STATUS";

    private Context context;

    private ArrayList<ParcelListModel> parcelListModelArrayList;

    public ParcelListAdapter(ArrayList<ParcelListModel> parcelListModels, Context context) {
        this.parcelListModelArrayList = parcelListModels;
        this.context = context;

    }


    @NonNull
    @Override
    public ParcelListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_parcel, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ParcelListAdapter.ViewHolder holder, int position) {

        final ParcelListModel parcelListModel = parcelListModelArrayList.get(position);
        holder.tvCompanyName.setText("Name - : " + parcelListModel.getParcel_company());
        holder.tvAddedBy.setText(parcelListModel.getAddedby());
        // With wing "A" and flat "101" this shows "Flat No -: A - 101". String concatenation turns
        // a null part into the text "null".
        holder.tvFlatNo.setText("Flat No -: " + parcelListModel.getWing() + " - " + parcelListModel.getFlat_no());

        // The status is shown green when it is "pending", in any case, and black otherwise, so a
        // recycled row keeps nothing of the parcel it showed before. A null status throws here.
        holder.tvParcelStatus.setText(parcelListModel.getStatus());
        if (parcelListModel.getStatus().equalsIgnoreCase("pending")) {

            holder.tvParcelStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.tvParcelStatus.setTextColor(context.getResources().getColor(R.color.black));
        }

        holder.tvTime.setText(parcelListModel.getDate_time());
        // The update always sends the fixed status "received" with this row's parcel id and user
        // id. The listener captures the current model, so rebinding replaces it.
        holder.cvRecieved.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                updateStatus(parcelListModel.getParcel_id(), "received", parcelListModel.getUser_id());

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return parcelListModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompanyName, tvFlatNo, tvParcelStatus, tvAddedBy, tvTime;
        ImageView ivVisitorIn;
        CardView cvRecieved;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCompanyName = itemView.findViewById(R.id.tvParcelCompany);
            tvFlatNo = itemView.findViewById(R.id.tvParcelFlat);
            tvAddedBy = itemView.findViewById(R.id.tvAddedBy);
            tvTime = itemView.findViewById(R.id.tvParcelDate);
            tvParcelStatus = itemView.findViewById(R.id.tvStatus);
            cvRecieved = itemView.findViewById(R.id.cvRecieved);


        }
    }

    /**
     * swap replaces the contents in place. Passing the list already held empties it, because
     * clear() runs before addAll(). Then every visible row is rebound.
     */
    public void swap(ArrayList<ParcelListModel> data) {
        if (parcelListModelArrayList != null) {
            parcelListModelArrayList.clear();
            parcelListModelArrayList.addAll(data);
        } else {
            parcelListModelArrayList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * With no network, no request is built and only a short "Internet Error" toast appears.
     * Otherwise a new IHUApiCalls is created for each call.
     */
    private void updateStatus(String parcel_id, String status, String user_id) {

        if (new AppCommonMethods(context).isNetworkAvailable()) {

            IHUApiCalls ihuApiCallsInstance = new IHUApiCalls(context, UPDATE_STATUS, this);
            ihuApiCallsInstance.updateStatus(parcel_id, status, user_id);

        } else {

            Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onAPICallCompleteListner(Object obj, String requestType, String response) throws JSONException {

        // Replies tagged with any other request type are ignored.
        if (requestType.equalsIgnoreCase(UPDATE_STATUS)){
            Log.e(UPDATE_STATUS, response);

            // A body that is not JSON, or that lacks "status" or "message", makes the constructor
            // or getString throw JSONException. This method passes that exception on instead of
            // catching it.
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");

            Log.e("status", status);
            Log.e("message", message);

            // These are substring tests, so "true" or "status_true" both count as success. The
            // true test runs first, so a value that contains both words counts as success. A value
            // that contains neither word, such as "error", does nothing.
            if(status.contains("true")) {

                // On success a new ParcelActivity is started from the adapter's context. The rows
                // held here are left unchanged.
                Intent intent = new Intent(context, ParcelActivity.class);
                context.startActivity(intent);

            }else if (status.contains("false")) {

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

            }

        }
    }
}
