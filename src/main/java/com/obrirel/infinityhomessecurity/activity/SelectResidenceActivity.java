/*
 * Shows two cards, flats and row houses. A tap forwards the guard model received under
 * "securityDetails" to WingsListActivity, together with residence_type "flat" or "rh". This screen
 * makes no network call and keeps no other state.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;

/**
 * Entry point of the add-visitor flow. The guard picks flats or row houses, and WingsListActivity
 * opens with that residence_type code ("flat" or "rh") and the guard's details.
 */
public class SelectResidenceActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    CardView cvFlatsBtn, cvRowHouseBtn;
    Context mContext = this;
    /**
     * Null when started without extras; it is then passed on as null.
     */
    SecurityUserModel securityUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_select_residence);
        initController();
    }

    private void initController() {
        cvFlatsBtn = findViewById(R.id.cvFlatsBtn);
        cvRowHouseBtn = findViewById(R.id.cvRowHouseBtn);
        cvFlatsBtn.setOnClickListener(this);
        cvRowHouseBtn.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must hold a SecurityUserModel, or the cast throws ClassCastException.
            securityUserModel = (SecurityUserModel) bundle.getSerializable("securityDetails");
        }

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cards and the back arrow share this listener, told apart by view id.
        switch (v.getId()) {
            case R.id.cvFlatsBtn:
                // These codes must match what ResidenceNumberListActivity compares against ("flat"
                // and "rh", ignoring case).
                openWings("flat");
                break;
            case R.id.cvRowHouseBtn:
                openWings("rh");
                break;
            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }

    /**
     * A new bundle and intent are built per tap. This activity is not finished, so Back from the
     * wings list returns here.
     */
    private void openWings(String residenceType) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, WingsListActivity.class);
        bundle.putSerializable("securityDetails", securityUserModel);
        bundle.putString("residence_type", residenceType);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
