/*
 * Shows the wings of one society as a four-column grid for the residence type given in the
 * launching intent. onCreate reads the guard's user model and the type from the extras, starts one
 * request through IHUApiCalls tagged GET_FLATS_WINGS or GET_ROW_HOUSE_WINGS, and builds the grid
 * over an empty list. The response returns through onAPICallCompleteListner, which picks its
 * branch by that tag, reads the "wing" string of each result entry and copies the new list into
 * the adapter with swap.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.adapters.WingsListAdapter;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WingsListActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    Context mContext = WingsListActivity.this;
    private Toolbar toolbar;
    private ImageView ivBackBtn;
    TextView tvShopName;

    String shop_name, wings, residence_type;

    SecurityUserModel securityUserModel;

    RecyclerView rvWingsList;

    WingsListAdapter adapter;
    ArrayList<String> wingsListModelArrayList;

    /**
     * Tags handed to IHUApiCalls and passed back as requestType, so one callback can tell the two
     * fetches apart.
     */
    public static final String GET_FLATS_WINGS = "GET_FLATS_WINGS";
    public static final String GET_ROW_HOUSE_WINGS = "GET_ROW_HOUSE_WINGS";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // From API 23 the light-status-bar flag asks for dark status icons and the theme-aware
        // getColor is used. API 21 and 22 only set the colour with the older getColor, and lower
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }

        setContentView(R.layout.activity_wings_list);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Needed whenever residence_type is flat or rh, because the society id for the request
            // is read from this model.
            securityUserModel = (SecurityUserModel) extras.getSerializable("securityDetails");
            residence_type = extras.getString("residence_type");
        }

        // Only "flat" or "rh", matched ignoring case, start a fetch. Any other type, or none, leaves
        // the grid empty.
        if("flat".equalsIgnoreCase(residence_type)) {

            GetAllFlatsWings(securityUserModel.getSociety_id());
        }
        else if("rh".equalsIgnoreCase(residence_type)) {

            GetAllRowHouseWings(securityUserModel.getSociety_id());
        }

        // The adapter starts on an empty list that onAPICallCompleteListner later refills through
        // swap.
        rvWingsList = findViewById(R.id.rvWingsList);
        wingsListModelArrayList = new ArrayList<>();
        adapter = new WingsListAdapter(wingsListModelArrayList, mContext, residence_type);
        rvWingsList.setLayoutManager(new GridLayoutManager(this, 4));
        rvWingsList.setAdapter(adapter);


    }

    private void GetAllFlatsWings(String society_id) {

        // With no network only a toast is shown and no request is made, so the grid stays empty.
        if(new AppCommonMethods(mContext).isNetworkAvailable()){

            IHUApiCalls ihuApiCalls = new IHUApiCalls(mContext, GET_FLATS_WINGS, this);
            ihuApiCalls.getAllFlatsWings(society_id);

        }
        else {

            Toast.makeText(mContext, "Internet Error",Toast.LENGTH_SHORT).show();

        }
    }

    private void GetAllRowHouseWings(String society_id) {

        if(new AppCommonMethods(mContext).isNetworkAvailable()){

            IHUApiCalls ihuApiCalls = new IHUApiCalls(mContext, GET_ROW_HOUSE_WINGS, this);
            ihuApiCalls.getAllRowHouseWings(society_id);

        }
        else {

            Toast.makeText(mContext, "Internet Error",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onAPICallCompleteListner(Object object, String requestType, String response) throws JSONException {

        // The two branches are separate ifs, but the tags differ, so at most one runs; an unknown
        // tag does nothing.
        if(requestType.equalsIgnoreCase(GET_FLATS_WINGS)) {

            // A fresh list is built because the adapter still holds the list created in onCreate,
            // and swap clears its own list before copying. Passing that same list back would empty
            // it first.
            wingsListModelArrayList = new ArrayList<>();

            Log.e(GET_FLATS_WINGS, response);

            JSONObject jsonObject = new JSONObject(response);
            // getString, getJSONArray and getJSONObject throw JSONException when a key is missing,
            // and the method passes it to its caller.
            String status = jsonObject.getString("status");
            Log.e("status", status);

            // contains rather than equals: "true" passes, and so does any status text holding it.
            // On any other status the grid keeps what it showed before.
            if (status.contains("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {

                    String wings = jsonArray.getJSONObject(i).getString("wing");
                    Log.e("wing", wings);

                    wingsListModelArrayList.add(wings);
                }

                // Called once after the loop, so an empty result array clears the grid.
                adapter.swap(wingsListModelArrayList);

            }

        }

        if(requestType.equalsIgnoreCase(GET_ROW_HOUSE_WINGS)) {

            wingsListModelArrayList = new ArrayList<>();

            Log.e(GET_ROW_HOUSE_WINGS, response);

            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            Log.e("status", status);

            if (status.contains("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {

                    String wings = jsonArray.getJSONObject(i).getString("wing");
                    Log.e("wing", wings);

                    wingsListModelArrayList.add(wings);

                    // Here swap runs after every added wing, so three wings rebuild the grid three
                    // times, ending with all three. An empty result array never calls swap, and
                    // the grid keeps its old content.
                    adapter.swap(wingsListModelArrayList);
                }

            }

        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.ivBackBtn) {

            onBackPressed();
        }
    }
}
