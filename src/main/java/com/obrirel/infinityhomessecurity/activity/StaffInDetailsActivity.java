/*
 * Shows one staff member's details and lets the guard record that member's exit. The caller puts a
 * StaffsModel and a boolean flag in the intent extras, and the flag chooses between showing the
 * out-time card and showing the Exit button. Pressing Exit sends an out-time update for the staff
 * visit through IHUApiCalls. The reply comes back in onAPICallCompleteListner, routed by the
 * STAFF_UPDATE_OUTTIME tag. On a successful status the screen opens ViewSocietyStaffActivity and
 * closes itself.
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
import com.obrirel.infinityhomessecurity.models.StaffsModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffInDetailsActivity extends AppCompatActivity
        implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    Context mContext = this;
    /**
     * Tag given to IHUApiCalls with each request and compared in the callback, so the callback
     * knows which reply it is handling.
     */
    public static final String STAFF_UPDATE_OUTTIME = "STAFF_UPDATE_OUTTIME";

    TextView tvStaffName, tvStaffMobile, tvStaffType, tvStaffId, tvStaffIntime;
    ImageView ivStaff;
    Button btnExit;
    CardView cvOutTimeCard;

    /**
     * Read from the extras; when true, the Exit button is hidden and the out-time card is shown
     * instead.
     */
    boolean flagAllStaffs = false;

    /**
     * Assigned only when the intent carries extras. onClick reads its visit id.
     */
    StaffsModel staffsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both setSystemUiVisibility with the light-status-bar flag and getColor(int, Theme) need
        // API 23, so API 21–22 devices only get the status bar colour, through the older getColor
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    );

            getWindow()
                    .setStatusBarColor(
                            getResources().getColor(R.color.battery_bar_color, getTheme())
                    );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow()
                    .setStatusBarColor(
                            getResources().getColor(R.color.battery_bar_color)
                    );
        }

        // Must run before initController, because findViewById only finds views once this layout
        // is inflated.
        setContentView(R.layout.activity_staff_in_details);

        initController();
    }

    //Method to initialise views
    private void initController() {
        tvStaffName = findViewById(R.id.tvStaffInName);
        tvStaffMobile = findViewById(R.id.tvStaffMobile);
        tvStaffType = findViewById(R.id.tvStafftype);
        tvStaffId = findViewById(R.id.tvStaffId);
        tvStaffIntime = findViewById(R.id.tvDateTime);
        ivStaff = findViewById(R.id.ivStaffImg);
        cvOutTimeCard = findViewById(R.id.cvOutTimeCard);
        btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            flagAllStaffs = mBundle.getBoolean("flagAllStaffs");
            // The caller must store a StaffsModel under "staffsDetails"; a value of another type
            // makes this cast throw ClassCastException.
            staffsModel = (StaffsModel) mBundle.getSerializable("staffsDetails");

            tvStaffId.setText("ID :- " + staffsModel.getStaff_id());
            tvStaffName.setText(staffsModel.getStaff_name());
            tvStaffMobile.setText("Mobile No :- " + staffsModel.getStaff_mobile());
            tvStaffIntime.setText("In Time :- " + staffsModel.getStaff_in_time());
            tvStaffType.setText("Type :- " + staffsModel.getStaff_type());
            // Glide loads the image from the model's value in the background and sets it into
            // ivStaff when ready.
            Glide.with(mContext).load(staffsModel.getStaff_image()).into(ivStaff);

            // Only the flag-true branch touches the out-time card. When the flag is false, the
            // card keeps the visibility set in the layout.
            if (flagAllStaffs) {
                btnExit.setVisibility(View.GONE);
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
                // Sends the visit id rather than the staff id, so the update applies to this
                // particular visit record.
                updateStaffOutTime(staffsModel.getStaff_visit_id());
                break;
        }
    }

    private void updateStaffOutTime(String staffVisitId) {
        AppCommonMethods methods = new AppCommonMethods(mContext);
        // With no network, only a toast is shown and no request is sent.
        if (methods.isNetworkAvailable()) {
            // Passing this as the listener makes the reply arrive in onAPICallCompleteListner,
            // tagged STAFF_UPDATE_OUTTIME.
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, STAFF_UPDATE_OUTTIME, this);
            apiCalls.updateStaffOutTime(staffVisitId);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object callData, String apiName, String response) throws JSONException {
        if (apiName.equalsIgnoreCase(STAFF_UPDATE_OUTTIME)) {

            Log.e(STAFF_UPDATE_OUTTIME, response);

            // Throws JSONException if the reply is not a JSON object or lacks "status" or
            // "message"; the exception propagates to whoever invoked the callback.
            JSONObject jsonObject = new JSONObject(response);

            String resultStatus = jsonObject.getString("status");
            String resultMsg = jsonObject.getString("message");

            Log.e("status", resultStatus);
            Log.e("message", resultMsg);

            // Any status text containing "true" counts as success. For example, "true" shows the
            // message, opens the staff list and closes this screen. Any other status, such as
            // "false", leaves the screen unchanged with no message.
            if (resultStatus.contains("true")) {
                Toast.makeText(mContext, resultMsg, Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(mContext, ViewSocietyStaffActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the staff list
                // does not return to the exited visit.
                finish();

            }
        }
    }
}
