/*
 * Shows the details of an invited guest and lets the guard mark the guest as arrived.
 * initController reads an InvitesModel from the launching intent's "invitesDetails" extra, fills
 * the text views, loads the photo with Glide, then asks the server whether this invite is already
 * checked in. That response hides or shows the check-in button. Pressing the button sends the
 * society id from preferences, the invite id and the status "in"; a true response returns to a new
 * home screen. Back also leads to a fresh HomeScreenActivity.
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
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.InvitesModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitePasscodeActivty extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {
    Context mContext = this;
    InvitesModel invitesModel;
    TextView tvInviteName, tvInviteMobile, tvInvitedBy, tvInvitedFlat, tvInvitedDate, tvInvitedTime;
    ImageView ivInvitePhoto;
    private Toolbar toolbar;
    private ImageView ivBackBtn;
    Button btnInviteIn;
    /**
     * Status value sent when checking the guest in. The local variables named status in the
     * callback shadow this field and never change it.
     */
    String status = "in";

    /**
     * Tags echoed back as apicallName, which tell the shared callback whether a response is for
     * check-in or for the initial check.
     */
    private final static String UPDATE_IN_STATUS = "UPDATE_IN_STATUS";
    private final static String CHECK_IF_INVITE_IN = "CHECK_IF_INVITE_IN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same API-level split as the home screen, here using the off-white colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.off_white, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.off_white));
        }
        setContentView(R.layout.activity_invite_passcode_actiivty);
        initController();
    }

    private void initController() {

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        // The model is read only when extras exist; every view below depends on it being present.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            invitesModel = (InvitesModel) bundle.getSerializable("invitesDetails");
        }

        tvInviteName = findViewById(R.id.tvInviteName);
        tvInviteMobile = findViewById(R.id.tvInviteMobile);
        tvInvitedBy = findViewById(R.id.tvInvitedBy);
        tvInvitedFlat = findViewById(R.id.tvInvitedFlat);
        tvInvitedDate = findViewById(R.id.tvInviteDate);
        tvInvitedTime = findViewById(R.id.tvInviteTime);
        ivInvitePhoto = findViewById(R.id.ivInviteImg);
        btnInviteIn = findViewById(R.id.btnInviteIn);
        btnInviteIn.setOnClickListener(this);

        tvInviteName.setText(invitesModel.getInvite_name());
        tvInviteMobile.setText(invitesModel.getInvite_mobile());
        tvInvitedBy.setText(invitesModel.getOwner_name());
        tvInvitedFlat.setText(invitesModel.getWing() + " - " + invitesModel.getFlat_no());
        tvInvitedDate.setText(invitesModel.getInvite_date());
        tvInvitedTime.setText(invitesModel.getInvite_time());

        // Glide loads the photo reference asynchronously and ties the request to this context's
        // lifecycle.
        Glide.with(mContext)
                .load(invitesModel.getPhoto())
                .into(ivInvitePhoto);

        // Runs on every creation, so the button's visibility always reflects the server's current
        // answer for this invite.
        checkInviteIfIn(AppPrefs.getStringPref("society_id", mContext), invitesModel.getInvite_id());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnInviteIn:
                // Sends the stored society id, this invite's id and the status field ("in").
                inviteUpdateIn(AppPrefs.getStringPref("society_id", mContext), invitesModel.getInvite_id(), status);
                break;

            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }

    private void inviteUpdateIn(String society_id, String invite_id, String inStatus) {
        if (new AppCommonMethods(mContext).isNetworkAvailable())
            new IHUApiCalls(mContext, UPDATE_IN_STATUS, this).updateInviteInTime(society_id, invite_id, inStatus);
        else
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
    }

    private void checkInviteIfIn(String society_id, String invite_id) {
        if (new AppCommonMethods(mContext).isNetworkAvailable())
            new IHUApiCalls(mContext, CHECK_IF_INVITE_IN, this).checkInviteIn(society_id, invite_id);
        else
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPICallCompleteListner(Object response, String apicallName, String apiResponceText) throws JSONException {

        // On a true status the guard sees the server message, the button is hidden, and a new home
        // screen replaces this one. Any other status gives no feedback.
        if (apicallName.equalsIgnoreCase(UPDATE_IN_STATUS)) {
            Log.e(UPDATE_IN_STATUS, apiResponceText);

            JSONObject jsonObject = new JSONObject(apiResponceText);
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("message");
            Log.e("status", "" + status);
            Log.e("message", "" + msg);

            if (status.contains("true")) {

                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                btnInviteIn.setVisibility(View.GONE);
                startActivity(new Intent(mContext, HomeScreenActivity.class));
                finish();
            }
        }

        if (apicallName.equalsIgnoreCase(CHECK_IF_INVITE_IN)) {
            Log.e(CHECK_IF_INVITE_IN, apiResponceText);

            JSONObject jsonObject = new JSONObject(apiResponceText);
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("message");
            Log.e("status", "" + status);
            Log.e("message", "" + msg);

            // True means the guest is already in, so the button is hidden and the message shown;
            // any other status shows the button so the guard can check the guest in.
            if (status.contains("true")) {
                btnInviteIn.setVisibility(View.GONE);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            } else {
                btnInviteIn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(mContext, HomeScreenActivity.class));
        finish();
    }
}
