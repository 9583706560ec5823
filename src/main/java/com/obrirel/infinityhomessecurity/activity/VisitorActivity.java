/*
 * A form for a visitor at the gate for one flat. Wing, flat number and flat user id come from the
 * extras; the guard's security and society ids come from the JSON saved under "securityObject".
 * The flat is shown as "wing - flat". On submit, the fields are checked in order and only the
 * first failure gets an error. A valid form is sent with all ids through IHUApiCalls under the
 * ADD_VISITOR tag. The reply's message is toasted, and a status containing "true" opens
 * HomeScreenActivity and closes the form.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppConstants;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for a visitor at the gate for one flat. Flat details come in as extras, the society and
 * security ids from the guard saved at login; the visitor then waits for the resident's answer.
 */
public class VisitorActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    /**
     * wing_number, flat_number and flat_user_id stay null without extras; the flat label would
     * then read "null - null".
     */
    String security_id, society_id, flat_user_id, wing_number, flat_number;
    Context mContext = this;
    TextView tvFlatNumber;
    EditText etVisitorName, etVisitorMobile, etVisitorPurpose, etVehicleNumber;
    Button btnAddVisitor;
    SecurityUserModel securityUserModel;
    public static final String ADD_VISITOR = "ADD_VISITOR";
    private Toolbar toolbar;
    private ImageView ivBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//dark status bar icons
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_visitor);
        initController();
    }

    private void initController() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wing_number = bundle.getString("wings");
            flat_number = bundle.getString("flat_number");
            flat_user_id = bundle.getString("flat_user_id");
        }
        // Needs the guard saved at login; both ids below come from this parsed model.
        securityUserModel = new Gson().fromJson(AppPrefs.getStringPref("securityObject", mContext), SecurityUserModel.class);
        security_id = securityUserModel.getSecurity_id();
        society_id = securityUserModel.getSociety_id();

        tvFlatNumber = findViewById(R.id.tvVisitorFlatNum);
        tvFlatNumber.setText(wing_number + " - " + flat_number);
        etVisitorName = findViewById(R.id.etVisitorName);
        etVisitorMobile = findViewById(R.id.etVisitorMobile);
        etVisitorPurpose = findViewById(R.id.etVisitorPurpose);
        etVehicleNumber = findViewById(R.id.etVehicleNumber);
        btnAddVisitor = findViewById(R.id.btnAddVisitor);
        btnAddVisitor.setOnClickListener(this);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddVisitor:
                // Each field is trimmed, so whitespace-only input counts as empty and trimmed
                // values are what get sent.
                String name = etVisitorName.getText().toString().trim();
                String mobile = etVisitorMobile.getText().toString().trim();
                String purpose = etVisitorPurpose.getText().toString().trim();
                String vehicle = etVehicleNumber.getText().toString().trim();
                // The vehicle number is optional; when given it has the 4+2+4 characters that the
                // vehicle lookup takes.
                if (name.isEmpty()) {
                    etVisitorName.setError("Enter Visitor Name");
                } else if (!mobile.matches(AppConstants.MOBILE_REGEX)) {
                    etVisitorMobile.setError("Invalid Mobile");
                } else if (purpose.isEmpty()) {
                    etVisitorPurpose.setError("Enter Purpose");
                } else if (!vehicle.isEmpty() && vehicle.length() != 10) {
                    etVehicleNumber.setError("Invalid Vehicle Number");
                } else {
                    // Reached only when every check above passes; only the first failing field is
                    // marked per tap.
                    addVisitor(name, mobile, purpose, vehicle);
                }
                break;
            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }

    private void addVisitor(String name, String mobile, String purpose, String vehicle) {
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            // Arguments are positional strings, so their order must match the addVisitor
            // parameters.
            new IHUApiCalls(mContext, ADD_VISITOR, this).addVisitor(society_id, security_id, flat_user_id, flat_number, wing_number,
                    name, mobile, purpose, vehicle);
        } else {
            // Without a network nothing is sent and the form keeps its input.
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object caller, String flagStr, String jsonResult) throws JSONException {
        if (flagStr.equalsIgnoreCase(ADD_VISITOR)) {
            Log.e(ADD_VISITOR, jsonResult);
            JSONObject resObj = new JSONObject(jsonResult);
            String status = resObj.getString("status");
            String message = resObj.getString("message");
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            // On a non-true status the form stays open with its input, so the guard can correct it
            // and submit again.
            if (status.contains("true")) {
                // Home is started before this form finishes, so Back from home does not return to
                // the submitted form.
                startActivity(new Intent(mContext, HomeScreenActivity.class));
                finish();
            }
        }
    }
}
