/*
 * Logs in and clicks every dashboard card, reading back the intent each starts instead of
 * launching the screen. It then opens the navigation drawer and follows its vendor link. A second
 * test only builds MainActivity and checks its content frame. Cards are split into those expected
 * to pass the logged-in guard as a securityDetails extra and those checked by target class alone.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obrirel.infinityhomessecurity.activity.DialerPadActivity;
import com.obrirel.infinityhomessecurity.activity.EmergencyHelpActivity;
import com.obrirel.infinityhomessecurity.activity.EmergencyUserListActivity;
import com.obrirel.infinityhomessecurity.activity.HomeScreenActivity;
import com.obrirel.infinityhomessecurity.activity.MainActivity;
import com.obrirel.infinityhomessecurity.activity.ParcelActivity;
import com.obrirel.infinityhomessecurity.activity.PendingVisitorsActivity;
import com.obrirel.infinityhomessecurity.activity.Qr_ScannerActivity;
import com.obrirel.infinityhomessecurity.activity.SelectResidenceActivity;
import com.obrirel.infinityhomessecurity.activity.VehicleActivity;
import com.obrirel.infinityhomessecurity.activity.ViewSocietyStaffActivity;
import com.obrirel.infinityhomessecurity.activity.ViewVisitorsActivity;
import com.obrirel.infinityhomessecurity.models.SecurityUserModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Home dashboard: each card opens its screen, with the guard where the code passes it; the main
 * screen.
 */
public class HomeTest extends AppTest {

    @Test
    public void cardsDrawerAndVendorLink() {
        HomeScreenActivity home = logIn();
        // The two arrays are parallel: card i must open screen i, so adding a card means adding
        // both entries at the same position.
        int[] withGuard = {R.id.cvAddVisitor, R.id.cvViewVisitors, R.id.cvVehicleDetails, R.id.cvParcel, R.id.cvPendingVisitorReq, R.id.cvStaff};
        Class<?>[] withGuardScreens = {SelectResidenceActivity.class, ViewVisitorsActivity.class, VehicleActivity.class, ParcelActivity.class,
                PendingVisitorsActivity.class, ViewSocietyStaffActivity.class};
        for (int i = 0; i < withGuard.length; i++) {
            Intent opened = openedBy(home, withGuard[i]);
            assertEquals(withGuardScreens[i].getName(), opened.getComponent().getClassName());
            // Society id 1 belongs to the seeded guard, so finding it in the serialized
            // securityDetails extra shows that the logged-in guard was passed on.
            assertEquals("1", ((SecurityUserModel) opened.getSerializableExtra("securityDetails")).getSociety_id());
        }
        // For these cards only the started class is compared; no guard extra is asserted.
        int[] plain = {R.id.cvEnterPasscode, R.id.cdScanner, R.id.cdUsers, R.id.cvEmergencyCall};
        Class<?>[] plainScreens = {DialerPadActivity.class, Qr_ScannerActivity.class, EmergencyUserListActivity.class, EmergencyHelpActivity.class};
        for (int i = 0; i < plain.length; i++) {
            assertEquals(plainScreens[i].getName(), openedBy(home, plain[i]).getComponent().getClassName());
        }

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.ivHamburgerBtn).performClick();
        // Nothing draws here, so the slide is stepped as drawing would step it.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.START); frame++) {
            // Allows up to 60 frames of 16 ms, about a second of simulated time. Each
            // computeScroll advances the slide and idleFor runs the main looper's due work, and
            // the loop stops early once the drawer reports open.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // tvSatmat starts an ACTION_VIEW intent for the vendor's web address, read back without
        // opening a browser.
        Intent browser = openedBy(home, R.id.tvSatmat);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.vendor-site.example/", browser.getDataString());
    }

    @Test
    public void mainScreenShowsItsLayout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // Passes when the activity's content frame holds exactly one child, the root its layout
        // supplies.
        assertEquals(1, content.getChildCount());
    }

    /**
     * Clicks a view and reads back the intent it started without launching it, so home stays the
     * current screen for the next click. getNextStartedActivity also removes the intent, so each
     * call sees only its own.
     */
    private static Intent openedBy(HomeScreenActivity home, int viewId) {
        home.findViewById(viewId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
