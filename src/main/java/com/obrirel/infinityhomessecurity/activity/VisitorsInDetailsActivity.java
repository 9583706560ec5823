/*
 * Displays one VisitorsModel received under "visitorDetails" and reads the boolean
 * "flagAllVisitors". It fills the text fields and loads the photo with Glide. With the flag set,
 * the exit button is hidden and the out-time card shown; otherwise the exit button sends the
 * visitor's id through IHUApiCalls under the VISITOR_UPDATE_OUTTIME tag. A reply whose status
 * contains "true" toasts the message, opens ViewVisitorsActivity and closes this screen.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.VisitorsModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one visitor entry passed in the intent and, unless opened from the all-visitors list, lets
 * the guard record the visitor's exit.
 */
public class VisitorsInDetailsActivity extends AppCompatActivity
        implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    Context mContext = this;
    public static final String VISITOR_UPDATE_OUTTIME = "VISITOR_UPDATE_OUTTIME";

    TextView tvVisitorName, tvVisitorMobile, tvVisitorPurpose, tvVisitorFlat, tvVisitorInTime, tvVisitorOutTime;
    ImageView ivVisitor;
    Button btnExit;
    CardView cvOutTimeCard;

    /**
     * Bundle.getBoolean returns false when the key is missing, so a caller that omits it gets the
     * editable view with the exit button.
     */
    boolean flagAllVisitors = false;

    /**
     * Set only from the extras; the exit handler reads its visitor id.
     */
    VisitorsModel visitorsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }

        setContentView(R.layout.activity_visitors_in_details);

        initController();
    }

    //Method to initialise views
    private void initController() {
        tvVisitorName = findViewById(R.id.tvVisitorName);
        tvVisitorMobile = findViewById(R.id.tvVisitorMobile);
        tvVisitorPurpose = findViewById(R.id.tvVisitorPurpose);
        tvVisitorFlat = findViewById(R.id.tvVisitorFlat);
        tvVisitorInTime = findViewById(R.id.tvDateTime);
        tvVisitorOutTime = findViewById(R.id.tvOutTime);
        ivVisitor = findViewById(R.id.ivVisitorImg);
        cvOutTimeCard = findViewById(R.id.cvOutTimeCard);
        btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            flagAllVisitors = mBundle.getBoolean("flagAllVisitors");
            // The extra must hold a VisitorsModel, or the cast throws.
            visitorsModel = (VisitorsModel) mBundle.getSerializable("visitorDetails");

            // Invited guests carry the invite's name and mobile, other visitors their own.
            if (visitorsModel.getType().equalsIgnoreCase("invite")) {
                tvVisitorName.setText(visitorsModel.getInvite_name());
                tvVisitorMobile.setText("Mobile No :- " + visitorsModel.getInvite_mobile());
            } else {
                tvVisitorName.setText(visitorsModel.getVisitor_name());
                tvVisitorMobile.setText("Mobile No :- " + visitorsModel.getVisitor_mobile());
            }
            tvVisitorPurpose.setText("Purpose :- " + visitorsModel.getPurpose());
            // Wing and flat are joined as "wing - flat", the same form the add-visitor screen
            // shows.
            tvVisitorFlat.setText("Flat No :- " + visitorsModel.getVisit_to_wing() + " - " + visitorsModel.getVisit_to_flat());
            tvVisitorInTime.setText("In Time :- " + visitorsModel.getIn_date_time());
            tvVisitorOutTime.setText("Out Time :- " + visitorsModel.getOut_date_time());
            // Glide loads the photo asynchronously, so the image may appear after the text.
            Glide.with(mContext).load(visitorsModel.getPhoto()).into(ivVisitor);

            // From the all-visitors list the screen is read-only and shows the out time instead
            // of the exit button.
            if (flagAllVisitors) {
                btnExit.setVisibility(View.GONE);
                // The out-time text is set in both modes, but this is the only place the card is
                // made visible; otherwise it keeps the layout's visibility.
                cvOutTimeCard.setVisibility(View.VISIBLE);
            } else {
                btnExit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExit:
                // Sends the id of the entry that was passed in, not of any entry chosen on this
                // screen.
                updateVisitorOutTime(visitorsModel.getVisitor_id());
                break;
        }
    }

    private void updateVisitorOutTime(String visitorId) {
        AppCommonMethods methods = new AppCommonMethods(mContext);
        if (methods.isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, VISITOR_UPDATE_OUTTIME, this);
            apiCalls.updateVisitorOutTime(visitorId);
        } else {
            // Without a network no update is sent and the screen stays as it is.
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object callData, String apiName, String response) throws JSONException {
        if (apiName.equalsIgnoreCase(VISITOR_UPDATE_OUTTIME)) {

            Log.e(VISITOR_UPDATE_OUTTIME, response);

            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException if "status" or "message" is missing, and that
            // exception leaves the callback.
            String resultStatus = jsonObject.getString("status");
            String resultMsg = jsonObject.getString("message");

            Log.e("status", resultStatus);
            Log.e("message", resultMsg);

            // On a non-true status nothing is shown and the screen stays open, so the exit can be
            // tried again.
            if (resultStatus.contains("true")) {
                Toast.makeText(mContext, resultMsg, Toast.LENGTH_SHORT).show();

                // The visitors list is reopened, so Back does not return to the exited entry.
                startActivity(new Intent(mContext, ViewVisitorsActivity.class));
                // Finishing after starting the list removes this entry from the back stack.
                finish();
            }
        }
    }
}
