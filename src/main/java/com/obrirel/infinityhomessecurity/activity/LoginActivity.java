/*
 * Runs the guard sign-in screen. A stored login flag skips straight to the home screen. Otherwise
 * the form checks the mobile number and password and sends them through IHUApiCalls tagged with
 * LOGIN_BY_PASSWORD_FLAG. The reply comes back in onAPICallCompleteListner, which turns the
 * server's result entry into a SecurityUserModel. It saves that model, its security and society
 * ids and the login flag in AppPrefs, then opens the home screen. Later screens read those saved
 * values, for example "securityObject" in ParcelFormActivity and "society_id" in ParcelActivity.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    /**
     * The activity itself serves as the Context for prefs, toasts, network checks and intents.
     */
    private final Context mContext = this;
    private TextView tvSignUp, tvForgotPassword, tvInvalidTextView;
    private EditText etSecMobile, etSecPassword;
    private LinearLayout ll_facebook, ll_google;
    /**
     * Passed to IHUApiCalls with the request and compared, ignoring case, in the callback to pick
     * out the login reply.
     */
    public static final String LOGIN_BY_PASSWORD_FLAG = "LOGIN_BY_PASSWORD_FLAG";
    private CardView cvLoginBtn;
    private Toolbar toolbar;
    private ImageView ivBackBtn;
    /**
     * Set by checkForMobile; the login click reads it only after that check has run, so it holds
     * the current field text.
     */
    String security_mobile;
    /**
     * Holds the last entry parsed from the login reply's result array; it stays null until a
     * successful reply arrives.
     */
    SecurityUserModel securityUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A guard still logged in from an earlier launch goes straight to home.
        if (AppPrefs.getBooleanPref("isLogin", mContext)) {
            startActivity(new Intent(mContext, HomeScreenActivity.class));
            // finish takes the login screen off the back stack, and return skips setContentView,
            // so no views are inflated.
            finish();
            return;
        }

        // The two-argument getColor exists only from API 23, so API 21-22 uses the older overload.
        // Below API 21 no status bar colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//dark status bar icons
            getWindow().setStatusBarColor(getResources().getColor(R.color.fb_blue, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.fb_blue));
        }
        setContentView(R.layout.activity_login);
        initController();
    }

    private void initController() {

        etSecMobile = findViewById(R.id.etSecMobile);
        etSecPassword = findViewById(R.id.etPassword);
        tvForgotPassword = findViewById(R.id.tvForgetPass);
        tvForgotPassword.setOnClickListener(this);
        cvLoginBtn = findViewById(R.id.cvLogIn);
        cvLoginBtn.setOnClickListener(this);
        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvLogIn:
                // The mobile number is checked first, so a tap shows at most one field error.
                if (!checkForMobile()) {
                    etSecMobile.setError("Invalid Mobile");
                } else if (etSecPassword.getText().toString().isEmpty()) {
                    etSecPassword.setError("Invalid Password");
                } else {
                    // security_mobile was filled by checkForMobile in the condition above.
                    loginwithMobileApi(security_mobile, etSecPassword.getText().toString());

                }
                break;
            case R.id.ivBackBtn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void loginwithMobileApi(String security_mobile, String security_password) {
        // When offline, only a toast is shown and no request is sent.
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            new IHUApiCalls(mContext, LOGIN_BY_PASSWORD_FLAG, this).loginByPassword(security_mobile, security_password);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object caller, String flagStr, String jsonResult) throws JSONException {

        if (flagStr.equalsIgnoreCase(LOGIN_BY_PASSWORD_FLAG)) {
            Log.e("LOGGED IN", jsonResult);
            JSONObject resObj = new JSONObject(jsonResult);
            // getString throws JSONException if the key is absent. The method declares it, so the
            // failure goes to the caller instead of being handled here.
            String status = resObj.getString("status");
            String message = resObj.getString("message");
            Log.e("status", status);
            Log.e("message", message);
            // contains rather than equals is used, so any status text holding "true" counts as
            // success.
            if (status.contains("true")) {
                JSONArray resultArray = resObj.getJSONArray("result");
                // Each entry overwrites securityUserModel, so with two entries the second one is
                // what gets saved.
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject secObj = resultArray.getJSONObject(i);
                    Log.e("security_id ", secObj.getString("security_id"));
                    securityUserModel = new Gson().fromJson(secObj.toString(), SecurityUserModel.class);

                }

                // The full model is stored as JSON under "securityObject", and ParcelFormActivity
                // later rebuilds it with Gson from that key.
                AppPrefs.putStringPref("securityObject", new Gson().toJson(securityUserModel), mContext);
                AppPrefs.putBooleanPref("isLogin", true, mContext);
                AppPrefs.putStringPref("security_id", securityUserModel.getSecurity_id(), mContext);
                AppPrefs.putStringPref("society_id", securityUserModel.getSociety_id(), mContext);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext,HomeScreenActivity.class));
                finish();

            } else if (status.contains("false")) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks the mobile number and stores the field text in security_mobile.
     * matches needs the whole text to fit: "9876543210" passes, while "1234567890" fails because
     * the first digit must be 6-9.
     */
    public boolean checkForMobile() {
        security_mobile = etSecMobile.getText().toString();
        boolean isMobileRight;
        // The optional prefix is "0" or "91". So "09876543210" and "919876543210" both pass, while
        // "+919876543210" fails on the plus sign.
        isMobileRight = security_mobile.matches("(0|91)?[6-9][0-9]{9}");
        return isMobileRight;

    }
}
