/*
 * Shows one parcel passed in as "parcelDetails" and lets the guard mark it delivered. On opening
 * it asks the server whether the parcel is already delivered, tagged CHECK_IF_DELIVERED, and hides
 * or shows the Deliver button based on the reply. Tapping Deliver sends the status "delivered"
 * tagged UPDATE_DELIVER_STATUS, and a successful reply leads to the home screen. Both replies
 * arrive in the same callback and are told apart by their flag.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.ParcelModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class ParcelPasscodeActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    Context mContext = this;
    /**
     * This fixed value is what the Deliver tap sends. The callback's local status variables hide
     * it and hold the server's reply instead.
     */
    String status = "delivered";
    Button btnDeliver;
    public static final String CHECK_IF_DELIVERED = "CHECK_IF_DELIVERED";
    public static final String UPDATE_DELIVER_STATUS = "UPDATE_DELIVER_STATUS";
    TextView tvCompanyName, tvDateTime, tvFlatNumber;
    ParcelModel parcelModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//dark status bar icons
            getWindow().setStatusBarColor(getResources().getColor(R.color.fb_blue, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.fb_blue));
        }
        setContentView(R.layout.activity_parcel_passcode);
        initController();
    }

    private void initController() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves parcelModel null, and the lines below read from it, so
            // callers must supply "parcelDetails".
            parcelModel = (ParcelModel) bundle.getSerializable("parcelDetails");
        }

        tvCompanyName = findViewById(R.id.tvParcelCompany);
        tvDateTime = findViewById(R.id.tvParcelDateTime);
        tvFlatNumber = findViewById(R.id.tvDeliverFlat);
        btnDeliver = findViewById(R.id.btnDeliver);
        tvCompanyName.setText(parcelModel.getParcel_company());
        tvFlatNumber.setText(parcelModel.getWing() + " - " + parcelModel.getFlat_no());
        tvDateTime.setText(parcelModel.getDate_time());
        btnDeliver.setOnClickListener(this);

        // The check is sent after btnDeliver is bound, because its reply toggles that button.
        checkParcelIfDelivered(AppPrefs.getStringPref("society_id", mContext), parcelModel.getParcel_id());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDeliver:
                // The society id comes from the login prefs, not from the parcel.
                parcelDeliveredApi(AppPrefs.getStringPref("society_id", mContext), parcelModel.getParcel_id(), status);
                break;


        }
    }

    private void parcelDeliveredApi(String society_id, String parcel_id, String status) {

        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            new IHUApiCalls(mContext, UPDATE_DELIVER_STATUS, this).updateParcelDeliver(society_id, parcel_id, status);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkParcelIfDelivered(String society_id, String parcel_id) {

        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            new IHUApiCalls(mContext, CHECK_IF_DELIVERED, this).checkParcelDeliver(society_id, parcel_id);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object caller, String flagStr, String jsonResult) throws JSONException {

        // These are two separate ifs; the flag constants differ, so a reply matches at most one.
        if (flagStr.equalsIgnoreCase(UPDATE_DELIVER_STATUS)) {
            Log.e("UPDATE_DELIVER_STATUS", jsonResult);
            JSONObject resObj = new JSONObject(jsonResult);
            String status = resObj.getString("status");
            String message = resObj.getString("message");
            Log.e("status", status);
            Log.e("message", message);
            // Only success is handled. Any other status leaves the screen as it is, with no
            // message.
            if (status.contains("true")) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                // The button is hidden before the screen closes, so it cannot be tapped again in
                // the meantime.
                btnDeliver.setVisibility(View.GONE);
                Intent intent=new Intent(mContext,HomeScreenActivity.class);
                startActivity(intent);
                finish();
            }
        }
        if (flagStr.equalsIgnoreCase(CHECK_IF_DELIVERED)) {
            Log.e("CHECK_IF_DELIVERED", jsonResult);
            JSONObject resObj = new JSONObject(jsonResult);
            String status = resObj.getString("status");
            String message = resObj.getString("message");
            Log.e("status", status);
            Log.e("message", message);
            // A "true" status here means the parcel was already delivered, so the button is hidden
            // and the server's message is shown. Any other status shows the button.
            if (status.contains("true")) {
                btnDeliver.setVisibility(View.GONE);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } else {
                btnDeliver.setVisibility(View.VISIBLE);
            }
        }
    }
}
