/*
 * Looks up a vehicle by number for the guard's society. The number is typed across three fields,
 * and focus moves between them by length. When the third field reaches four characters, the three
 * parts are joined and sent to the server. The reply is handled in onAPICallCompleteListner, which
 * turns the first "result" record into a FlatUserModel with Gson. It then opens
 * VehicleDetailsActivity with that model and closes this screen.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.FlatUserModel;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleActivity extends AppCompatActivity implements View.OnClickListener,
        IHUApiCalls.OnAPICallCompleteListener {

    Context mContext = this;
    /**
     * Tag for the vehicle lookup, passed to IHUApiCalls and matched in the callback.
     */
    public static final String VEHICLE_SHOW_DETAILS = "VEHICLE_SHOW_DETAILS";

    EditText etVehicleNumber;
    EditText etOTP4;
    EditText etOTP1, etOTP2, etOTP3;

    Button btnShowDetails;

    private ImageView ivBackBtn;
    private Toolbar toolbar;

    /**
     * Comes from the "securityDetails" extra; its society id scopes the vehicle lookup.
     */
    SecurityUserModel securityUserModel;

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

        setContentView(R.layout.activity_vehicle);

        initController();
    }

    //Method to initialise views
    private void initController() {

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // If there are no extras this stays null, and the lookup triggered from the third
            // field would then fail when it reads the society id.
            securityUserModel = (SecurityUserModel) mBundle.getSerializable("securityDetails");
        }

        etOTP1 = findViewById(R.id.et_otp1);
        etOTP2 = findViewById(R.id.et_otp2);
        etOTP3 = findViewById(R.id.et_otp3);

        toolbar = findViewById(R.id.custToolbar);
        // The back button belongs to the custom toolbar, so it is looked up inside the toolbar
        // view.
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        // The vehicle number is typed in three parts; focus moves on as each part fills
        etOTP1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves on only at exactly four characters, so text that jumps past four in
                // one edit, such as a paste, does not move it. Emptying the first field drops its
                // focus, since there is no earlier field to go back to.
                if (s.length() == 4)
                    etOTP2.requestFocus();

                else if (s.length() == 0)
                    etOTP1.clearFocus();
            }
        });

        etOTP2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The second part is two characters long. Reaching two moves focus to the third
                // field, and emptying this field moves focus back to the first.
                if (s.length() == 2)
                    etOTP3.requestFocus();

                else if (s.length() == 0)
                    etOTP1.requestFocus();
            }
        });

        etOTP3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires every time this field reaches exactly four characters. Deleting
                // one character and typing it again sends another request. The requestFocus call
                // keeps focus on this field.
                if (s.length() == 4) {
                    etOTP3.requestFocus();
                    // The parts are trimmed and joined with no separator. For example, "AB12",
                    // "CD" and "3456" become "AB12CD3456". Shorter first or second parts are
                    // joined as typed.
                    String vehicleNumber = etOTP1.getText().toString().trim() + etOTP2.getText().toString().trim() + etOTP3.getText().toString().trim();
                    vehicleShowDetails(securityUserModel.getSociety_id(), vehicleNumber);
                } else if (s.length() == 0)
                    etOTP2.requestFocus();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }

    private void vehicleShowDetails(String society_id, String vehicle_number) {
        AppCommonMethods methods = new AppCommonMethods(mContext);
        // With no network, only a toast is shown and no lookup is sent.
        if (methods.isNetworkAvailable()) {
            IHUApiCalls apiCalls = new IHUApiCalls(mContext, VEHICLE_SHOW_DETAILS, this);
            apiCalls.vehicleShowDetails(society_id, vehicle_number);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object callData, String apiName, String response) throws JSONException {
        if (apiName.equalsIgnoreCase(VEHICLE_SHOW_DETAILS)) {

            Log.e(VEHICLE_SHOW_DETAILS, response);

            JSONObject jsonObject = new JSONObject(response);

            String resultStatus = jsonObject.getString("status");
            String resultMsg = jsonObject.getString("message");

            Log.e("status", resultStatus);
            Log.e("message", resultMsg);

            // If the status does not contain "true", nothing happens and the guard stays on the
            // entry screen.
            if (resultStatus.contains("true")) {

                // Throws JSONException if "result" is missing or is not an array.
                JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                // An empty "result" array opens nothing. The first element opens the details
                // screen.
                for (int i = 0; i < resultJsonArray.length(); i++) {
                    JSONObject resultJSONObject = resultJsonArray.getJSONObject(i);
                    // The record must carry "first_name"; otherwise getString throws before the
                    // screen opens.
                    Log.e("first_name", resultJSONObject.getString("first_name"));


                    // Gson fills FlatUserModel fields whose names match the JSON keys. Keys with
                    // no matching field are ignored, and fields with no matching key keep their
                    // default values.
                    FlatUserModel flatUserModel = new Gson().fromJson(resultJSONObject.toString(), FlatUserModel.class);

                    Bundle mBundle = new Bundle();
                    Intent mIntent = new Intent(mContext, VehicleDetailsActivity.class);
                    // The key "flatUserDetails" must match the one VehicleDetailsActivity reads.
                    mBundle.putSerializable("flatUserDetails", flatUserModel);
                    mIntent.putExtras(mBundle);

                    startActivity(mIntent);
                    // Finishing here means Back from the details screen skips the number entry
                    // screen.
                    finish();
                    break;
                }
            }

        }
    }
}
