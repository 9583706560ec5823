/*
 * First step of the parcel flow: two cards choose the residence type. Each card starts
 * ParcelWingsListActivity with "flat" or "rh" under "residence_type" and passes along the
 * securityDetails object this screen received. The toolbar back icon simply calls onBackPressed.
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

public class ParcelSelectResidenceActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    CardView cvFlatsBtn;
    CardView cvRowHouseBtn;
    Context mContext=this;
    SecurityUserModel securityUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color,this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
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
        if(bundle != null){
            // Stays null when the intent has no extras. Null is then forwarded unchanged to the
            // next screen.
            securityUserModel = (SecurityUserModel) bundle.getSerializable("securityDetails");
        }

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each card builds its own Bundle. The only difference between the two is the
        // residence_type value.
        switch (v.getId()){
            case R.id.cvFlatsBtn:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext,ParcelWingsListActivity.class);
                bundle.putSerializable("securityDetails",securityUserModel);
                // These literal codes have to match the case-insensitive checks in
                // ParcelWingsListActivity and ParcelResidenceNumberListActivity. Any other string
                // makes those screens send no request.
                bundle.putString("residence_type","flat");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.cvRowHouseBtn:
                Bundle bundle1 = new Bundle();
                Intent intent1 = new Intent(mContext,ParcelWingsListActivity.class);
                bundle1.putSerializable("securityDetails",securityUserModel);
                // Same target screen as the flats card. Only the code differs, and that code
                // decides which wings endpoint is called next.
                bundle1.putString("residence_type","rh");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.ivBackBtn:
                onBackPressed();
                break;
        }
    }
}
