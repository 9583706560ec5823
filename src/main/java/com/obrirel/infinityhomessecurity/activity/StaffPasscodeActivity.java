/*
 * Lets the guard mark a staff member as inside. The staff record comes in the intent extras and is
 * shown on screen, and two requests then follow in order. On opening, the screen at once asks the
 * server whether this staff member is already in, and the reply decides whether the In button is
 * visible. Pressing In sends an in-status update. Both replies come to one callback and are told
 * apart by their tag strings. A successful update returns to HomeScreenActivity.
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

import com.bumptech.glide.Glide;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.StaffModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffPasscodeActivity extends AppCompatActivity
        implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    /**
     * Tag for the in-status update request, matched in the callback.
     */
    public static final String UPDATE_IN_STATUS = "UPDATE_IN_STATUS";
    /**
     * Tag for the check sent when the screen opens, matched in the callback.
     */
    public static final String CHECK_IF_STAFF_IN = "CHECK_IF_STAFF_IN";
    Context mContext = this;
    StaffModel staffModel;

    TextView tvStaffName, tvStaffMobile, tvStaffType, tvStaffStatus;
    ImageView ivStaffImg;

    Button btnIn;
    Button btnOut;

    /**
     * Status value sent with the update. Nothing in this class reassigns it, so every press sends
     * "in".
     */
    String status = "in";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

        setContentView(R.layout.activity_staff_passcode);
        initController();
    }

    private void initController() {

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The caller must store a StaffModel under "staffDetails", because the lines below
            // read staffModel without checking for null.
            staffModel = (StaffModel) mBundle.getSerializable("staffDetails");
        }

        tvStaffName = findViewById(R.id.tvStaffName);
        tvStaffStatus = findViewById(R.id.tvStaffStatus);
        tvStaffMobile = findViewById(R.id.tvStaffMobile);
        tvStaffType = findViewById(R.id.tvStaffType);
        ivStaffImg = findViewById(R.id.ivStaffPhoto);
        btnIn = findViewById(R.id.btnInside);
        btnIn.setOnClickListener(this);

        tvStaffName.setText(staffModel.getStaff_name());
        tvStaffMobile.setText(staffModel.getStaff_mobile());
        tvStaffType.setText(staffModel.getStaff_type());
        tvStaffStatus.setText(staffModel.getStatus());
        Glide.with(mContext).load(staffModel.getStaff_image()).into(ivStaffImg);

        // Runs as soon as the views are filled. Until the reply arrives, the In button keeps the
        // visibility given in the layout.
        checkStaffIfIn(staffModel.getSociety_id(), staffModel.getStaff_id());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnInside:
                // Sends the same society and staff ids that were used for the check, together with
                // the status field.
                staffUpdateIn(staffModel.getSociety_id(), staffModel.getStaff_id(), status);
                break;
        }
    }

    private void staffUpdateIn(String society_id, String staff_id, String status) {
        AppCommonMethods methods = new AppCommonMethods(mContext);
        // With no network, only a toast is shown and the request is skipped.
        if (methods.isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, UPDATE_IN_STATUS, this);
            apiCalls.updateStaffInTime(society_id, staff_id, status);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }


    private void checkStaffIfIn(String society_id, String staff_id) {
        AppCommonMethods methods = new AppCommonMethods(mContext);
        if (methods.isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, CHECK_IF_STAFF_IN, this);
            apiCalls.checkStaffIn(society_id, staff_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object callData, String apiName, String response) throws JSONException {
        // The two tags differ, so each reply matches at most one of these two blocks.
        if (apiName.equalsIgnoreCase(UPDATE_IN_STATUS)) {

            Log.e(UPDATE_IN_STATUS, response);

            JSONObject jsonObject = new JSONObject(response);

            String resultStatus = jsonObject.getString("status");
            String resultMsg = jsonObject.getString("message");

            Log.e("status", resultStatus);
            Log.e("message", resultMsg);

            // Success is any status containing "true". The button is hidden, then
            // HomeScreenActivity is opened and this screen finishes, so Back does not return here.
            // Any other status does nothing.
            if (resultStatus.contains("true")) {
                Toast.makeText(mContext, resultMsg, Toast.LENGTH_SHORT).show();
                btnIn.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, HomeScreenActivity.class);
                startActivity(intent);
                finish();
            }

        }
        // Reply to the check made when the screen opened.
        if (apiName.equalsIgnoreCase(CHECK_IF_STAFF_IN)) {

            Log.e(UPDATE_IN_STATUS, response);

            JSONObject jsonObject = new JSONObject(response);

            String resultStatus = jsonObject.getString("status");
            String resultMsg = jsonObject.getString("message");

            Log.e("status", resultStatus);
            Log.e("message", resultMsg);

            // A status containing "true" hides the In button and shows the server's message. Any
            // other status shows the button, so In is offered only when the check does not report
            // "true".
            if (resultStatus.contains("true")) {
                btnIn.setVisibility(View.GONE);
                Toast.makeText(mContext, resultMsg, Toast.LENGTH_SHORT).show();
            } else {
                btnIn.setVisibility(View.VISIBLE);
            }

        }
    }
}
