/*
 * Home dashboard for a logged-in security guard. It rebuilds the guard's record from a JSON string
 * in preferences and wires each card to a feature screen, handing the record to most of them as a
 * serializable extra. A navigation drawer offers contact and logout items, and logout goes through
 * a confirmation dialog. At start it fetches the Firebase instance token and registers it on the
 * server under the guard's id. Both server calls (token registration and logout) report back
 * through onAPICallCompleteListner, which routes on the tag string each IHUApiCalls instance was
 * created with.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;
import com.obrirel.infinityhomessecurity.network.IHUApiCalls;
import com.obrirel.infinityhomessecurity.utils.AppCommonMethods;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenActivity extends AppCompatActivity implements View.OnClickListener, IHUApiCalls.OnAPICallCompleteListener {
    /**
     * Request code that onRequestPermissionsResult compares against.
     */
    private final static int PERMISSIONS_REQUEST = 1;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    ActionBarDrawerToggle mDrawerToggle;

    CardView cvViewVisitors, cvAddVisitor, cdDialer, cvVehicle, cdScanner, cvParcel, cvStaff, cdUsers, cvPendingVisitors, cvEmergencyCalls;
    /**
     * Id of the last drawer item tapped, kept so onDrawerClosed can uncheck that same item.
     */
    int menuItemID;
    Toolbar toolbar;
    NavigationView navigationView;
    Context mContext = this;
    /**
     * Records which drawer action was chosen: 0 for contact us, 1 for logout.
     */
    int position = 0;
    ImageView buttonNav, ivBackbtn;
    /**
     * Guard record parsed from the "securityObject" preference. It is passed on as
     * "securityDetails" and supplies the id for token registration and the mobile number for
     * logout.
     */
    SecurityUserModel securityUserModel;

    /**
     * Tags given to IHUApiCalls and echoed back as apicallName, so the single callback can tell
     * the token response from the logout response.
     */
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String LOGOUT_FLAG = "LOGOUT_FLAG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23+ the light-status-bar flag switches to dark icons and the theme-aware getColor
        // is used; API 21–22 falls back to the older getColor; below 21 the status bar is left
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_home_screen);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        buttonNav = findViewById(R.id.ivHamburgerBtn);


        // The staff card is handled by the activity's own onClick, while the other cards use
        // anonymous listeners.
        cvStaff = findViewById(R.id.cvStaff);
        cvStaff.setOnClickListener(this);

        buttonNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        navigationView = findViewById(R.id.navigation_view);


        // The text view is looked up inside the navigation view's hierarchy; tapping it opens the
        // external browser with an ACTION_VIEW intent.
        final TextView tvSatmat = navigationView.findViewById(R.id.tvSatmat);
        tvSatmat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor-site.example/"));
                startActivity(browserIntent);
            }
        });

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Builds mDrawerToggle; it must exist before onPostCreate, which calls syncState on it.
        setupDrawerToggle();

        // Firebase is initialised explicitly before FirebaseInstanceId.getInstance() is used
        // below.
        FirebaseApp.initializeApp(mContext);

        // The token arrives asynchronously; binding the listener to this activity lets the Tasks
        // API drop it when the activity stops. On success the token is sent to the server together
        // with the guard's security id.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String deviceToken = instanceIdResult.getToken();
                        fcmIdApi(securityUserModel.getSecurity_id(), deviceToken);
                    }
                });

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Saved before the switch so the toggle's onDrawerClosed can uncheck whichever
                // item was picked.
                menuItemID = item.getItemId();
                switch (item.getItemId()) {
                    case R.id.nav_contact_us:
                        position = 0;
                        mDrawerLayout.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_logout:
                        position = 1;
                        // Only shows the confirmation dialog; nothing is logged out until the user
                        // presses OK.
                        logoutDialog();
                        mDrawerLayout.closeDrawer(Gravity.START);
                        break;
                }

                return true;
            }
        });


        Gson gson = new Gson();
        // Gson maps the stored JSON string onto SecurityUserModel; the field is then shared by
        // every card listener below.
        securityUserModel = gson.fromJson(AppPrefs.getStringPref("securityObject", mContext), SecurityUserModel.class);

        cvAddVisitor = findViewById(R.id.cvAddVisitor);
        cvAddVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent mIntent = new Intent(HomeScreenActivity.this, SelectResidenceActivity.class);
                // The receiving screen must read the record back under the same "securityDetails"
                // key.
                bundle.putSerializable("securityDetails", securityUserModel);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });

        cvViewVisitors = findViewById(R.id.cvViewVisitors);
        cvViewVisitors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent mIntent = new Intent(HomeScreenActivity.this, ViewVisitorsActivity.class);
                bundle.putSerializable("securityDetails", securityUserModel);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });

        // The passcode card opens the dialer screen without passing the guard record.
        cdDialer = findViewById(R.id.cvEnterPasscode);
        cdDialer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(HomeScreenActivity.this, DialerPadActivity.class);
                startActivity(mIntent);
            }
        });

        cvVehicle = findViewById(R.id.cvVehicleDetails);
        cvVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent mIntent = new Intent(HomeScreenActivity.this, VehicleActivity.class);
                bundle.putSerializable("securityDetails", securityUserModel);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });

        cdScanner = findViewById(R.id.cdScanner);
        cdScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(HomeScreenActivity.this, Qr_ScannerActivity.class);
                startActivity(mIntent);
            }
        });

        cvParcel = findViewById(R.id.cvParcel);
        cvParcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent mIntent = new Intent(HomeScreenActivity.this, ParcelActivity.class);
                bundle.putSerializable("securityDetails", securityUserModel);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });

        cvPendingVisitors = findViewById(R.id.cvPendingVisitorReq);
        cvPendingVisitors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent mIntent = new Intent(HomeScreenActivity.this, PendingVisitorsActivity.class);
                bundle.putSerializable("securityDetails", securityUserModel);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });

        cdUsers = findViewById(R.id.cdUsers);
        cdUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(HomeScreenActivity.this, EmergencyUserListActivity.class);
                startActivity(mIntent);
            }
        });

        cvEmergencyCalls = findViewById(R.id.cvEmergencyCall);
        cvEmergencyCalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(HomeScreenActivity.this, EmergencyHelpActivity.class);
                startActivity(mIntent);
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when the request code matches and exactly one grant result came back.
        if (requestCode == PERMISSIONS_REQUEST && grantResults.length == 1) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * The anonymous toggle unchecks the last selected drawer item when the drawer closes. Both
     * open and close call invalidateOptionsMenu so the options menu is rebuilt for the new drawer
     * state.
     */
    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,/*nav menu toggle icon*/
                R.drawable.ic_dehaze_black_24dp, R.drawable.ic_dehaze_black_24dp) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                navigationView.getMenu().findItem(menuItemID).setChecked(false);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets first chance at the click, so the home/up icon opens or closes the
        // drawer before the default handling runs.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Re-syncs the indicator after state restore so it matches whether the drawer is open or
        // closed.
        mDrawerToggle.syncState();
    }

    @Override
    public void onClick(View view) {
        // Only the staff card is routed here; it opens the staff list with the guard record
        // attached.
        switch (view.getId()) {
            case R.id.cvStaff:
                Bundle bundle = new Bundle();
                Intent mIntent = new Intent(HomeScreenActivity.this, ViewSocietyStaffActivity.class);
                bundle.putSerializable("securityDetails", securityUserModel);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Builds a cancellable confirmation dialog. OK calls logoutStatus with the guard's trimmed
     * mobile number; Cancel, back or an outside touch just dismiss it.
     */
    private void logoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Attention!");
        alertDialog.setMessage("Do you want to Logout?");
        alertDialog.setCancelable(true);

        // Setting OK Button
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                logoutStatus(securityUserModel.getMobile_no().trim());
                dialog.cancel();
            }
        });

        // Setting Cancel Button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

        // Showing the Alert Message
        alertDialog.create().show();
    }

    /**
     * When offline, a toast is shown and the token is not sent; nothing here retries it later.
     */
    private void fcmIdApi(String securityId, String fcmToken) {
        if (new AppCommonMethods(mContext).isNetworkAvailable())
            new IHUApiCalls(mContext, FCM_TOKEN, this).fcm_token(securityId, fcmToken);
        else
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same network gate as fcmIdApi, but tagged LOGOUT_FLAG so the response is routed to the
     * logout branch.
     */
    private void logoutStatus(String mobileNo) {
        if (new AppCommonMethods(mContext).isNetworkAvailable())
            new IHUApiCalls(mContext, LOGOUT_FLAG, this).logoutApi(mobileNo);
        else
            Toast.makeText(mContext, "Internet Error", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onAPICallCompleteListner(Object response, String apicallName, String apiResponceText) throws JSONException {

        // Tags are matched case-insensitively. Malformed JSON, or a missing "status" or "message"
        // key, throws JSONException out to the caller.
        if (apicallName.equalsIgnoreCase(LOGOUT_FLAG)) {
            Log.e(LOGOUT_FLAG, apiResponceText);

            JSONObject jsonObject = new JSONObject(apiResponceText);
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("message");
            Log.e("status", "" + status);
            Log.e("message", "" + msg);

            // A substring test on status: "true" logs out, "false" shows the server message, and
            // any other value does nothing. The test is case-sensitive, so "True" matches neither
            // branch.
            if (status.contains("true")) {

                // Clearing the login flag and the stored id makes the app treat the guard as
                // logged out. finish() then removes this screen so back does not return to it.
                AppPrefs.putBooleanPref("isLogin", false, mContext);
                AppPrefs.putStringPref("security_id", "", mContext);

                startActivity(new Intent(mContext, LoginActivity.class));
                finish();

            } else if (status.contains("false")) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }

        // The token registration response is only parsed and logged; its status does not change
        // the UI.
        if (apicallName.equalsIgnoreCase(FCM_TOKEN)) {
            Log.e(FCM_TOKEN, apiResponceText);

            JSONObject jsonObject = new JSONObject(apiResponceText);
            String status = jsonObject.getString("status");
            Log.e("status", "" + status);
        }
    }
}
