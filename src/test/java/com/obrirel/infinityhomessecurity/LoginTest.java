/*
 * Drives LoginActivity and HomeScreenActivity against the test server, checking what each path
 * leaves in AppPrefs and in the server's guards table. Covered are success, bad input, no network,
 * a stopped server, relaunch after login, logout with its confirmation dialog, and sending the
 * Firebase token. Each test starts from reset server data.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.obrirel.infinityhomessecurity.activity.HomeScreenActivity;
import com.obrirel.infinityhomessecurity.activity.LoginActivity;
import com.obrirel.infinityhomessecurity.utils.AppPrefs;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/**
 * Log in, stay logged in, log out, register the device token.
 */
public class LoginTest extends AppTest {

    @Test
    public void logInSavesTheGuardAndOpensHome() {
        HomeScreenActivity home = logIn();

        // logIn has already waited for HomeScreenActivity to start, so the success toast, the
        // saved prefs and guard 1's loggedin status are all in place.
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPrefs.getBooleanPref("isLogin", home));
        assertEquals("1", AppPrefs.getStringPref("security_id", home));
        assertEquals("1", AppPrefs.getStringPref("society_id", home));
        assertTrue(AppPrefs.getStringPref("securityObject", home).contains("\"mobile_no\":\"" + GUARD_MOBILE + "\""));
        assertEquals("loggedin", row("guards", "security_id", "1").get("status").getAsString());
    }

    @Test
    public void refusesBadMobileEmptyPasswordAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.etSecMobile);
        EditText password = login.findViewById(R.id.etPassword);

        // Ten digits, but the first must be 6 to 9.
        mobile.setText("1234567890");
        password.setText(GUARD_PASSWORD);
        login.findViewById(R.id.cvLogIn).performClick();
        // Field validation runs on the click itself, before any request, so the error is set at
        // once and needs no waiting.
        assertEquals("Invalid Mobile", mobile.getError().toString());

        mobile.setText(GUARD_MOBILE);
        password.setText("");
        login.findViewById(R.id.cvLogIn).performClick();
        assertEquals("Invalid Password", password.getError().toString());

        password.setText("wrong");
        login.findViewById(R.id.cvLogIn).performClick();
        // A well-formed but wrong password reaches the server, so the toast arrives later and must
        // be waited for.
        waitForToast("Invalid mobile number or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        // Nothing was saved, so the flag still reads as the AppPrefs default, false.
        assertFalse(AppPrefs.getBooleanPref("isLogin", login));
    }

    @Test
    public void noNetworkOrNoServerToastsAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etSecMobile)).setText(GUARD_MOBILE);
        ((EditText) login.findViewById(R.id.etPassword)).setText(GUARD_PASSWORD);

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app shows Internet Error synchronously without sending a
        // request, so the toast is checked at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.findViewById(R.id.cvLogIn).performClick();
        assertEquals("Internet Error", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The port is read back from ihu.base_url, the address the app already uses, so restarting
        // on it in finally restores the server for later tests in the same JVM.
        int port = new URL(System.getProperty("ihu.base_url")).getPort();
        SERVER.stop();
        try {
            login.findViewById(R.id.cvLogIn).performClick();
            // With the server stopped the connection fails, IHUApiCalls posts its Server Error
            // toast, and no screen is started.
            waitForToast("Server Error");
        } finally {
            SERVER.start(port);
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightHome() {
        logIn();

        LoginActivity relaunch = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The isLogin flag saved by the first login makes the new LoginActivity finish during
        // setup and start HomeScreenActivity.
        assertTrue(relaunch.isFinishing());
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(relaunch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenLogsTheGuardOut() {
        HomeScreenActivity home = logIn();
        NavigationView navigation = home.findViewById(R.id.navigation_view);

        navigation.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the cancel might have posted, so the unchanged flag and status show
        // that cancelling sends no logout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.getBooleanPref("isLogin", home));
        assertEquals("loggedin", row("guards", "security_id", "1").get("status").getAsString());

        navigation.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(home, LoginActivity.class);
        assertFalse(AppPrefs.getBooleanPref("isLogin", home));
        // getStringPref returns "" both for a missing key and for one set to "", so this passes
        // whether logout removes security_id or blanks it.
        assertEquals("", AppPrefs.getStringPref("security_id", home));
        assertEquals("loggedout", row("guards", "security_id", "1").get("status").getAsString());
    }

    @Test
    public void deviceTokenIsSentForTheGuard() {
        logIn();
        // Google's services hand no token over here, so the run stands in for Firebase.
        FirebaseInstanceId instanceId = mock(FirebaseInstanceId.class);
        // Tasks.forResult gives an already-completed task, so whatever the activity attaches to it
        // receives the token without a real Firebase call.
        when(instanceId.getInstanceId()).thenReturn(Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return "device-1";
            }

            @Override
            public String getToken() {
                return "token-abc";
            }
        }));
        // The static mock is active only inside this try, so it is the HomeScreenActivity built
        // here, not the one logIn opened, that receives the mocked instance.
        try (MockedStatic<FirebaseInstanceId> firebase = mockStatic(FirebaseInstanceId.class)) {
            firebase.when(FirebaseInstanceId::getInstance).thenReturn(instanceId);
            Robolectric.buildActivity(HomeScreenActivity.class).setup();
            // The wait stays inside the try so the mock remains in place until fcm_token is stored
            // for guard 1.
            waitUntil(() -> "token-abc".equals(row("guards", "security_id", "1").get("fcm_token").getAsString()));
        }
    }
}
