/*
 * Checks the visitor screens: adding a visitor through the row-house path and the form's checks,
 * the pending-visitor list and its empty state, letting an inside visitor out, and the read-only
 * full history with its date search. Each flow starts from a logged-in home screen, opens the
 * matching card and follows each screen a click opens. Changes on the server are confirmed by
 * reading stored rows, and list contents by reading the text of rendered rows.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrirel.infinityhomessecurity.activity.HomeScreenActivity;
import com.obrirel.infinityhomessecurity.activity.PendingVisitorsActivity;
import com.obrirel.infinityhomessecurity.activity.ResidenceNumberListActivity;
import com.obrirel.infinityhomessecurity.activity.SelectResidenceActivity;
import com.obrirel.infinityhomessecurity.activity.ViewVisitorsActivity;
import com.obrirel.infinityhomessecurity.activity.VisitorActivity;
import com.obrirel.infinityhomessecurity.activity.VisitorsInDetailsActivity;
import com.obrirel.infinityhomessecurity.activity.WingsListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add a visitor, pending visitors, visitors in and out.
 */
public class VisitorTest extends AppTest {

    @Test
    public void visitorFormRefusesBadEntriesThenAddsAPendingVisitor() {
        SelectResidenceActivity residence = openCard(logIn(), R.id.cvAddVisitor, SelectResidenceActivity.class);
        // The row-house button leads to wings, then to numbers, then to the form. This path picks
        // wing R and its second number, which the form shows as "R - 2".
        residence.findViewById(R.id.cvRowHouseBtn).performClick();
        WingsListActivity wings = next(residence, WingsListActivity.class);
        View wingR = row(wings, R.id.rvWingsList, 0);
        assertEquals("R", text(wingR, R.id.tvWingName));
        wingR.performClick();
        ResidenceNumberListActivity numbers = next(wings, ResidenceNumberListActivity.class);
        row(numbers, R.id.rvFlatsList, 1).performClick();
        VisitorActivity form = next(numbers, VisitorActivity.class);
        assertEquals("R - 2", text(form.getWindow().getDecorView(), R.id.tvVisitorFlatNum));

        EditText name = form.findViewById(R.id.etVisitorName);
        EditText mobile = form.findViewById(R.id.etVisitorMobile);
        EditText purpose = form.findViewById(R.id.etVisitorPurpose);
        EditText vehicle = form.findViewById(R.id.etVehicleNumber);
        View add = form.findViewById(R.id.btnAddVisitor);
        // Each click reports only the first failing field, in the order name, mobile, purpose,
        // vehicle, so each field must be fixed before the next error can show.
        add.performClick();
        assertEquals("Enter Visitor Name", name.getError().toString());
        name.setText("Omkar Jain");
        // A ten-digit number can still be refused, as this one is; the next one passes.
        mobile.setText("5123456789");
        add.performClick();
        assertEquals("Invalid Mobile", mobile.getError().toString());
        mobile.setText("9123400000");
        add.performClick();
        assertEquals("Enter Purpose", purpose.getError().toString());
        purpose.setText("Courier");
        // A partial vehicle number is refused, and the full one set below is accepted.
        vehicle.setText("MH12");
        add.performClick();
        assertEquals("Invalid Vehicle Number", vehicle.getError().toString());
        vehicle.setText("MH12XY9999");
        add.performClick();

        // The new visitor is stored with acceptstatus pending and tied to the resident of the
        // chosen flat, not let in.
        HomeScreenActivity home = next(form, HomeScreenActivity.class);
        JsonObject stored = row("visitors", "visitor_name", "Omkar Jain");
        assertEquals("107", stored.get("visit_to_user_id").getAsString());
        assertEquals("pending", stored.get("acceptstatus").getAsString());
        PendingVisitorsActivity pending = openCard(home, R.id.cvPendingVisitorReq, PendingVisitorsActivity.class);
        // Two visitors are already pending, as the next test shows, so the new one lands in row 2.
        View added = row(pending, R.id.rvPendingVisitors, 2);
        assertEquals("Visitor Name - : Omkar Jain", text(added, R.id.tvVisitorPendingName));
        assertEquals("Flat No -: R - 2", text(added, R.id.tvVisitingPendingFlatNo));
    }

    @Test
    public void pendingVisitorsAreListedAndNoneShowsTheTag() {
        HomeScreenActivity home = logIn();
        PendingVisitorsActivity pending = openCard(home, R.id.cvPendingVisitorReq, PendingVisitorsActivity.class);
        assertEquals(2, waitForRows(pending, R.id.rvPendingVisitors, 2).getAdapter().getItemCount());
        assertEquals("Visitor Name - : Sachin Kale", text(row(pending, R.id.rvPendingVisitors, 0), R.id.tvVisitorPendingName));

        // Marking every visitor accepted directly in the server's data, with no screen involved,
        // leaves none pending. The list opened next should then show the no-data tag.
        for (JsonElement visitor : SERVER.data().getAsJsonArray("visitors")) {
            visitor.getAsJsonObject().addProperty("acceptstatus", "accepted");
        }
        PendingVisitorsActivity none = openCard(home, R.id.cvPendingVisitorReq, PendingVisitorsActivity.class);
        // The tag appears only once the answer arrives, hence the wait rather than an immediate
        // check.
        waitUntil(() -> none.findViewById(R.id.tvNoDataTag).getVisibility() == View.VISIBLE);
    }

    @Test
    public void visitorInsideLeavesOnExit() {
        ViewVisitorsActivity visitors = openCard(logIn(), R.id.cvViewVisitors, ViewVisitorsActivity.class);
        View inside = row(visitors, R.id.rvInsideVisitorList, 0);
        assertEquals("Nitin Bhosale", text(inside, R.id.tvVisitorInName));
        assertEquals(2, waitForRows(visitors, R.id.rvInsideVisitorList, 2).getAdapter().getItemCount());
        inside.performClick();
        VisitorsInDetailsActivity details = next(visitors, VisitorsInDetailsActivity.class);
        assertEquals(View.GONE, details.findViewById(R.id.cvOutTimeCard).getVisibility());

        // Exit stores an out time for visitor 3 and reopens the list.
        details.findViewById(R.id.btnExit).performClick();
        ViewVisitorsActivity reopened = next(details, ViewVisitorsActivity.class);
        assertFalse(row("visitors", "visitor_id", "3").get("out_date_time").getAsString().isEmpty());
        // The invited guest stays inside alone.
        View left = row(reopened, R.id.rvInsideVisitorList, 0);
        assertEquals("Rohan Kapoor", text(left, R.id.tvVisitorInName));
        assertEquals(1, waitForRows(reopened, R.id.rvInsideVisitorList, 1).getAdapter().getItemCount());
    }

    @Test
    public void allVisitorsAreReadOnlyAndSearchedByDate() {
        ViewVisitorsActivity visitors = openCard(logIn(), R.id.cvViewVisitors, ViewVisitorsActivity.class);
        // The full history lists all seven visitors, whether they are inside or not.
        assertEquals(7, waitForRows(visitors, R.id.rvAllVisitorList, 7).getAdapter().getItemCount());
        // Row 4 has already left, so its details hide Exit and show the out time.
        View gone = row(visitors, R.id.rvAllVisitorList, 4);
        assertEquals("OUT TIME : 2026-12-16 21:30:00", text(gone, R.id.tvVisitorOutDate));
        gone.performClick();
        VisitorsInDetailsActivity details = next(visitors, VisitorsInDetailsActivity.class);
        assertEquals(View.GONE, details.findViewById(R.id.btnExit).getVisibility());
        assertEquals("Out Time :- 2026-12-16 21:30:00", text(details.getWindow().getDecorView(), R.id.tvOutTime));

        visitors.findViewById(R.id.tvSearchVisitorsByDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2026, 2, 5) is 5 March 2026, which the label
        // shows day first as "5-3-2026".
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "5-3-2026".equals(text(visitors.getWindow().getDecorView(), R.id.tvSearchVisitorsByDate)));
        // The list reloads only after the search answer arrives, so the test waits until just the
        // one visitor of that day remains.
        waitUntil(() -> waitForRows(visitors, R.id.rvAllVisitorList, 1).getAdapter().getItemCount() == 1);
        assertEquals("Swati Naik", text(row(visitors, R.id.rvAllVisitorList, 0), R.id.tvVisitorAllName));

        // A day with no visitors shows the tag instead of the list.
        visitors.findViewById(R.id.tvSearchVisitorsByDate).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so this searches 1 January 2025.
        picker.updateDate(2025, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> visitors.findViewById(R.id.tvNoDataTag).getVisibility() == View.VISIBLE);
    }
}
