/*
 * Checks vehicle lookup. The number is typed in three parts. A number not registered in the
 * guard's society leaves the screen in place, while a matching number opens the owner's details,
 * whose call button starts a phone dial.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obrirel.infinityhomessecurity.activity.VehicleActivity;
import com.obrirel.infinityhomessecurity.activity.VehicleDetailsActivity;

import org.junit.Test;

/**
 * Vehicle lookup.
 */
public class VehicleTest extends AppTest {

    /**
     * Fills the three parts of the number in order, first to last.
     */
    private static void type(VehicleActivity vehicle, String first, String middle, String last) {
        ((EditText) vehicle.findViewById(R.id.et_otp1)).setText(first);
        ((EditText) vehicle.findViewById(R.id.et_otp2)).setText(middle);
        ((EditText) vehicle.findViewById(R.id.et_otp3)).setText(last);
    }

    @Test
    public void unknownNumberStaysAndKnownNumberShowsTheOwner() {
        VehicleActivity vehicle = openCard(logIn(), R.id.cvVehicleDetails, VehicleActivity.class);
        type(vehicle, "MH12", "ZZ", "0000");
        // A resident of the other society owns this one.
        type(vehicle, "MH31", "LM", "2468");
        // A miss opens no screen, so the test waits half a second for the app's answer before
        // checking that nothing was started; a shorter wait could pass before the answer arrives.
        long answered = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertNull(shadowOf(vehicle).getNextStartedActivity());

        type(vehicle, "MH12", "AB", "1234");
        VehicleDetailsActivity details = next(vehicle, VehicleDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertEquals("Rahul Sharma", text(screen, R.id.tvOwnerName));
        assertEquals("A - 101", text(screen, R.id.tvVisitingFlatNo));
        assertEquals("MH12AB1234", text(screen, R.id.tvInsideVehicleNumber));

        // The call button uses ACTION_DIAL with a tel: URI of the owner's mobile, which opens the
        // dialer rather than placing the call.
        details.findViewById(R.id.btnCallVehicleOwner).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9811112222", dial.getDataString());
    }
}
