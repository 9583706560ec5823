/*
 * Shows the flat owner linked to a looked-up vehicle and lets the guard call that owner. It reads
 * a FlatUserModel from the "flatUserDetails" extra and fills the text views. The Call button opens
 * the phone dialer with the number currently shown on screen, and the toolbar arrow goes back.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.FlatUserModel;

public class VehicleDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    FlatUserModel flatUserModel;

    TextView tvVehicleNumber, tvVisitorOwnerName, tvVisitingFlatNumber, tvVehicleInTime,tvMobileNumber;
    Button btnCallOwner;

    private ImageView ivBackBtn;
    private Toolbar toolbar;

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

        setContentView(R.layout.activity_vehicle_number);

        // Must run before the extras are read, because the text views set below are bound here.
        initController();

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            flatUserModel = (FlatUserModel) mBundle.getSerializable("flatUserDetails");
            // Owner name is first and last name joined by a space. The flat line is wing and flat
            // number joined by " - ", for example wing "A" and flat "101" give "A - 101".
            tvVisitorOwnerName.setText(flatUserModel.getFirst_name() + " " + flatUserModel.getLast_name());
            tvVehicleNumber.setText(flatUserModel.getVehicle_number());
            tvMobileNumber.setText(flatUserModel.getMobile_no());
            tvVisitingFlatNumber.setText(flatUserModel.getWing() + " - "+ flatUserModel.getFlat_no() );
        }

        // Bound here rather than in initController, but still before any click can reach onClick.
        btnCallOwner = findViewById(R.id.btnCallVehicleOwner);
        btnCallOwner.setOnClickListener(this);
    }

    //Method to initialise views
    private void initController() {
        tvVehicleNumber = findViewById(R.id.tvInsideVehicleNumber);
        tvVisitorOwnerName = findViewById(R.id.tvOwnerName);
        tvVisitingFlatNumber = findViewById(R.id.tvVisitingFlatNo);
        tvMobileNumber = findViewById(R.id.tvVehicleVisitorMobile);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCallVehicleOwner:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so the app needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read back from the shown text view, trimmed, so it matches what
                // the guard sees. An empty view gives just "tel:".
                intent.setData(Uri.parse("tel:" + tvMobileNumber.getText().toString().trim()));
                startActivity(intent);
                break;

            case R.id.ivBackBtn:
                // Back simply closes this screen, returning to whatever lies beneath it on the
                // back stack.
                onBackPressed();
                break;
        }
    }
}
