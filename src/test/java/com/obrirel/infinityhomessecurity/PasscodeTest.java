/*
 * Drives the guard's passcode screens end to end: each test logs in, opens the passcode pad or the
 * scanner from the home screen, enters a six-digit code and follows the app to the screen that
 * code opens. Digits are entered by clicking key views. The six entry slots are read back as one
 * string to check what the pad holds. Screens for a guest, a staff member or a parcel are
 * confirmed with a click, after which the app returns home and the test checks the stored server
 * records. A code that was already used shows a toast and hides the confirm button instead.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.obrirel.infinityhomessecurity.activity.DialerPadActivity;
import com.obrirel.infinityhomessecurity.activity.HomeScreenActivity;
import com.obrirel.infinityhomessecurity.activity.InvitePasscodeActivty;
import com.obrirel.infinityhomessecurity.activity.ParcelPasscodeActivity;
import com.obrirel.infinityhomessecurity.activity.Qr_ScannerActivity;
import com.obrirel.infinityhomessecurity.activity.StaffPasscodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Passcode pad, invited guest in, staff in, parcel handed over, scanned passcode.
 */
public class PasscodeTest extends AppTest {

    /**
     * Indexed by digit value, so KEYS[d] is the key view for digit d; the order must stay zero to
     * nine for press to click the right key.
     */
    private static final int[] KEYS = {R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive,
            R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine};
    /**
     * The six entry slots in display order; slots reads them in this order, so any other order
     * would scramble the expected strings.
     */
    private static final int[] SLOTS = {R.id.et_otp1, R.id.et_otp2, R.id.et_otp3, R.id.et_otp4, R.id.et_otp5, R.id.et_otp6};

    /**
     * Every test here starts from a logged-in home screen and opens the passcode card from it.
     */
    private static DialerPadActivity pad() {
        return openCard(logIn(), R.id.cvEnterPasscode, DialerPadActivity.class);
    }

    private static void press(DialerPadActivity pad, String digits) {
        for (char digit : digits.toCharArray()) {
            // Subtracting '0' turns a digit character into its index: '4' - '0' = 4 selects
            // R.id.tvFour. Any non-digit character falls outside 0 to 9 and throws
            // ArrayIndexOutOfBoundsException.
            pad.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    private static String slots(Activity pad) {
        StringBuilder text = new StringBuilder();
        for (int slot : SLOTS) {
            // Each slot's text is followed by '|', so empty slots still show in the result: digits
            // 4, 8, 2 and 9 give "4|8|2|9|||", and six empty slots give "||||||".
            text.append(text(pad.getWindow().getDecorView(), slot)).append('|');
        }
        return text.toString();
    }

    @Test
    public void keysFillSlotsInOrderAndDeleteClearsThemAll() {
        DialerPadActivity pad = pad();
        // Four digits are fewer than the six slots, so nothing is sent yet and the pad keeps them.
        press(pad, "4829");
        assertEquals("4|8|2|9|||", slots(pad));
        // One Delete click empties every slot, not just the last one typed.
        pad.findViewById(R.id.tvDelete).performClick();
        assertEquals("||||||", slots(pad));
    }

    @Test
    public void unknownCodeToastsAndClearsTheSlots() {
        DialerPadActivity pad = pad();
        // The sixth digit sends the code without a separate submit key. An unmatched code is
        // refused, and the slots are emptied for a new try.
        press(pad, "111111");
        waitForToast("Invalid passcode");
        assertEquals("||||||", slots(pad));
    }

    @Test
    public void inviteCodeLetsTheGuestIn() {
        DialerPadActivity pad = pad();
        // An invite's code opens the invite screen, which shows the guest's name and flat.
        press(pad, "482913");
        InvitePasscodeActivty invite = next(pad, InvitePasscodeActivty.class);
        assertEquals("Anita Deshmukh", text(invite.getWindow().getDecorView(), R.id.tvInviteName));
        assertEquals("A - 101", text(invite.getWindow().getDecorView(), R.id.tvInvitedFlat));

        // Letting the guest in marks the invite "in" and adds a visitors record of type invite
        // with an empty out time, so the guest counts as inside.
        invite.findViewById(R.id.btnInviteIn).performClick();
        next(invite, HomeScreenActivity.class);
        assertEquals("in", row("invites", "invite_id", "1").get("status").getAsString());
        JsonObject entry = row("visitors", "invite_id", "1");
        assertEquals("invite", entry.get("type").getAsString());
        assertEquals("", entry.get("out_date_time").getAsString());
    }

    @Test
    public void guestAlreadyInHasNoInButton() {
        DialerPadActivity pad = pad();
        // This code belongs to an invite that is already in, so the screen warns and hides the In
        // button instead of allowing a second entry.
        press(pad, "175064");
        InvitePasscodeActivty invite = next(pad, InvitePasscodeActivty.class);
        waitForToast("Invite already in");
        assertEquals(View.GONE, invite.findViewById(R.id.btnInviteIn).getVisibility());
    }

    @Test
    public void staffCodeLetsTheStaffMemberIn() {
        DialerPadActivity pad = pad();
        press(pad, "907342");
        StaffPasscodeActivity staff = next(pad, StaffPasscodeActivity.class);
        assertEquals("Vijay More", text(staff.getWindow().getDecorView(), R.id.tvStaffName));

        // Marking the staff member inside opens a staff visit for staff id 2, whose out time stays
        // empty until exit.
        staff.findViewById(R.id.btnInside).performClick();
        next(staff, HomeScreenActivity.class);
        JsonObject visit = row("staff_visits", "staff_visit_id", "6");
        assertEquals("2", visit.get("staff_id").getAsString());
        assertEquals("", visit.get("staff_out_time").getAsString());
    }

    @Test
    public void staffAlreadyInsideHasNoInButton() {
        DialerPadActivity pad = pad();
        // This staff member already has an open visit, so the In button is hidden and no second
        // visit can be started.
        press(pad, "630518");
        StaffPasscodeActivity staff = next(pad, StaffPasscodeActivity.class);
        waitForToast("Staff already inside");
        assertEquals(View.GONE, staff.findViewById(R.id.btnInside).getVisibility());
    }

    @Test
    public void parcelCodeHandsTheParcelOver() {
        DialerPadActivity pad = pad();
        press(pad, "318460");
        ParcelPasscodeActivity parcel = next(pad, ParcelPasscodeActivity.class);
        assertEquals("Amazon", text(parcel.getWindow().getDecorView(), R.id.tvParcelCompany));
        assertEquals("A - 101", text(parcel.getWindow().getDecorView(), R.id.tvDeliverFlat));

        // Delivering sets the parcel's status to delivered and fills in a delivery time; the test
        // checks only that the time is not empty.
        parcel.findViewById(R.id.btnDeliver).performClick();
        next(parcel, HomeScreenActivity.class);
        JsonObject delivered = row("parcels", "parcel_id", "1");
        assertEquals("delivered", delivered.get("status").getAsString());
        assertTrue(!delivered.get("delivery_time").getAsString().isEmpty());
    }

    @Test
    public void deliveredParcelHasNoDeliverButton() {
        DialerPadActivity pad = pad();
        // An already delivered parcel gets the toast and no Deliver button, so it cannot be handed
        // over twice.
        press(pad, "540693");
        ParcelPasscodeActivity parcel = next(pad, ParcelPasscodeActivity.class);
        waitForToast("Parcel already delivered");
        assertEquals(View.GONE, parcel.findViewById(R.id.btnDeliver).getVisibility());
    }

    @Test
    public void scannedCodeIsVerifiedLikeTheKeypad() {
        // The scanner screen starts the barcode scan as soon as it opens, so the launch intent is
        // already in the shadow's queue here.
        Qr_ScannerActivity scanner = openCard(logIn(), R.id.cdScanner, Qr_ScannerActivity.class);
        // The camera is a device: the run hands the scan result in.
        ShadowActivity.IntentForResult scan = shadowOf(scanner).getNextStartedActivityForResult();
        // The request code matches ZXing's IntentIntegrator, whose result parsing reads the
        // SCAN_RESULT and SCAN_RESULT_FORMAT extras handed back below.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // Robolectric also records a launch for a result among the plain started activities. This
        // line drops that scanner entry so that the lookup which follows finds the screen opened
        // by the result.
        shadowOf(scanner).getNextStartedActivity();
        // The scanned text is the same staff code the keypad test uses, so the same staff screen
        // must follow.
        shadowOf(scanner).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "907342").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        StaffPasscodeActivity staff = next(scanner, StaffPasscodeActivity.class);
        assertEquals("Vijay More", text(staff.getWindow().getDecorView(), R.id.tvStaffName));
    }

    @Test
    public void cancelledScanClosesTheScanner() {
        Qr_ScannerActivity scanner = openCard(logIn(), R.id.cdScanner, Qr_ScannerActivity.class);
        ShadowActivity.IntentForResult scan = shadowOf(scanner).getNextStartedActivityForResult();
        // A cancelled scan returns no code, and the scanner finishes instead of staying open.
        shadowOf(scanner).receiveResult(scan.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(scanner.isFinishing());
    }
}
