/*
 * Records a new parcel for one flat. The flat's residence type, wing, number and user id come from
 * intent extras. The guard's security and society ids come from the SecurityUserModel JSON saved
 * at login under "securityObject". The guard types a courier name or taps one of four preset
 * tiles; a tile fills the text box and highlights only its own label. The add button sends
 * everything through IHUApiCalls tagged ADD_PARCEL_SECURITY. On a successful reply the handler
 * opens ParcelActivity and closes this form.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class ParcelFormActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {

    /**
     * The security and society ids come from the saved login model; the wing, flat and flat user
     * ids come from the extras.
     */
    String security_id, society_id, visitorMobile, flat_user_id, wing_number, flat_number, residence_type;
    Context mContext = this;
    Button btnAddParcel;
    TextView tvFlatNumber, tvAmazon, tvFlipKart, tvIndianPost, tvSnapDeal;
    RelativeLayout rl_flipkart, rl_amazon, rl_snapDeal, rl_indianPost;
    EditText etCompanyName;
    SecurityUserModel securityUserModel;
    /**
     * Tags the add request so the callback can recognise its reply.
     */
    public static final String ADD_PARCEL_SECURITY = "ADD_PARCEL_SECURITY";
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
        setContentView(R.layout.activity_parcel_form);
        initController();
    }


    private void initController() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra key "wings" fills wing_number. Without extras these fields stay null, and
            // the label below then reads "null - null".
            residence_type = bundle.getString("residence_type");
            wing_number = bundle.getString("wings");
            flat_number = bundle.getString("flat_number");
            flat_user_id = bundle.getString("flat_user_id");
        }
        // This relies on LoginActivity having stored "securityObject". Gson rebuilds the model
        // from that JSON, and its ids are read next.
        securityUserModel = new Gson().fromJson(AppPrefs.getStringPref("securityObject", mContext), SecurityUserModel.class);

        security_id = securityUserModel.getSecurity_id();
        society_id = securityUserModel.getSociety_id();

        rl_amazon = findViewById(R.id.rl_amazon);
        rl_flipkart = findViewById(R.id.rl_flipkart);
        rl_snapDeal = findViewById(R.id.rl_snapDeal);
        rl_indianPost = findViewById(R.id.rl_indianPost);

        rl_amazon.setOnClickListener(this);
        rl_flipkart.setOnClickListener(this);
        rl_snapDeal.setOnClickListener(this);
        rl_indianPost.setOnClickListener(this);

        tvAmazon = findViewById(R.id.tvAmazon);
        tvFlipKart = findViewById(R.id.tvFlipkart);
        tvSnapDeal = findViewById(R.id.tvSnapDeal);
        tvIndianPost = findViewById(R.id.tvIndiaPost);

        tvFlatNumber = findViewById(R.id.tvParcelFlatNum);
        etCompanyName = findViewById(R.id.etCompanyName);
        // Shows wing and flat joined by a dash, for example wing "A" and flat "101" give "A -
        // 101".
        tvFlatNumber.setText(wing_number + " - " + flat_number);

        btnAddParcel = findViewById(R.id.btnAddParcel);
        btnAddParcel.setOnClickListener(this);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // There is no default case, so taps on any other view are ignored.
        switch (view.getId()) {

            case R.id.btnAddParcel:
                // Only emptiness is checked. Tapping a preset tile fills the box, so it passes.
                if (etCompanyName.getText().toString().isEmpty()) {
                    etCompanyName.setError("Enter Company Name");
                } else {
                    // The wing is passed last here, although the label shows it first; the order
                    // follows addParcel's parameters.
                    addParcelSecurity(society_id, security_id, flat_user_id, flat_number, etCompanyName.getText().toString(), wing_number);
                }
                break;
            case R.id.ivBackBtn:
                onBackPressed();
                break;
            // Each tile case writes its name over any typed text, colours its own label
            // standardColor and clears the other three. Editing the text afterwards leaves the
            // highlight in place.
            case R.id.rl_amazon:
                etCompanyName.setText("Amazon");
                tvAmazon.setBackgroundColor(getResources().getColor(R.color.standardColor));
                tvFlipKart.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvIndianPost.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvSnapDeal.setBackgroundColor(getResources().getColor(R.color.transperant));
                break;
            case R.id.rl_flipkart:
                etCompanyName.setText("Flipkart");
                tvFlipKart.setBackgroundColor(getResources().getColor(R.color.standardColor));
                tvAmazon.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvIndianPost.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvSnapDeal.setBackgroundColor(getResources().getColor(R.color.transperant));
                break;
            case R.id.rl_indianPost:
                etCompanyName.setText("Indian Post");
                tvIndianPost.setBackgroundColor(getResources().getColor(R.color.standardColor));
                tvAmazon.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvFlipKart.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvSnapDeal.setBackgroundColor(getResources().getColor(R.color.transperant));
                break;
            case R.id.rl_snapDeal:
                etCompanyName.setText("Snap Deal");
                tvSnapDeal.setBackgroundColor(getResources().getColor(R.color.standardColor));
                tvAmazon.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvIndianPost.setBackgroundColor(getResources().getColor(R.color.transperant));
                tvFlipKart.setBackgroundColor(getResources().getColor(R.color.transperant));
                break;
        }
    }


    private void addParcelSecurity(String society_id, String security_id, String flat_user_id, String flat_number, String parcel_company, String wing) {
        // When offline, only a toast is shown and no parcel is sent.
        if (new AppCommonMethods(mContext).isNetworkAvailable()) {
            new IHUApiCalls(mContext, ADD_PARCEL_SECURITY, this).addParcel(society_id, security_id, flat_user_id, flat_number, parcel_company, wing);
        } else {
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAPICallCompleteListner(Object caller, String flagStr, String jsonResult) throws JSONException {

        if (flagStr.equalsIgnoreCase(ADD_PARCEL_SECURITY)) {
            Log.e("ADD_PARCEL_SECURITY", jsonResult);
            JSONObject resObj = new JSONObject(jsonResult);
            String status = resObj.getString("status");
            String message = resObj.getString("message");
            Log.e("status", status);
            Log.e("message", message);
            // On success the login flag is set again and the field is cleared. ParcelActivity then
            // opens with no extras, so its securityDetails is absent there.
            if (status.contains("true")) {
                AppPrefs.putBooleanPref("isLogin", true, mContext);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                etCompanyName.setText("");
                Intent intent = new Intent(mContext, ParcelActivity.class);
                startActivity(intent);
                finish();
            } else if (status.contains("false")) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
