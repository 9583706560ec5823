/*
 * Follows parcels through ParcelActivity against the test server: listing and marking one
 * received, the empty state, and the full add path from residence type through wing and flat to
 * the form. One test builds the four residence list screens bare to show they stay empty without a
 * type. Where a step changes data, the server's parcels table is checked as well.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrirel.infinityhomessecurity.activity.ParcelActivity;
import com.obrirel.infinityhomessecurity.activity.ParcelFormActivity;
import com.obrirel.infinityhomessecurity.activity.ParcelResidenceNumberListActivity;
import com.obrirel.infinityhomessecurity.activity.ParcelSelectResidenceActivity;
import com.obrirel.infinityhomessecurity.activity.ParcelWingsListActivity;
import com.obrirel.infinityhomessecurity.activity.ResidenceNumberListActivity;
import com.obrirel.infinityhomessecurity.activity.WingsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Parcel list, logging a new parcel, and the residence lists that a new parcel and a new visitor
 * pass through.
 */
public class ParcelTest extends AppTest {

    @Test
    public void listsPendingParcelsAndMarksOneReceived() {
        ParcelActivity parcels = openCard(logIn(), R.id.cvParcel, ParcelActivity.class);
        // Exactly three rows shows that the seeded pending parcels arrived and no more.
        assertEquals(3, waitForRows(parcels, R.id.rvPendingParcel, 3).getAdapter().getItemCount());
        View first = row(parcels, R.id.rvPendingParcel, 0);
        // The row texts keep the app's labels as they stand, spacing around the dash included, so
        // a label change breaks these equality checks.
        assertEquals("Name - : Amazon", text(first, R.id.tvParcelCompany));
        assertEquals("Flat No -: A - 101", text(first, R.id.tvParcelFlat));
        assertEquals("pending", text(first, R.id.tvStatus));

        // A row that showed a pending parcel and is bound again to a received one shows that
        // status in black.
        RecyclerView list = parcels.findViewById(R.id.rvPendingParcel);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding one holder to position 0 and then to position 1 is what recycling does, so the
        // status must read black even after a pending bind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        TextView status = holder.itemView.findViewById(R.id.tvStatus);
        assertEquals("received", status.getText().toString());
        assertEquals(Color.BLACK, status.getCurrentTextColor());

        // Marking a parcel received restarts ParcelActivity, and the server row for parcel 1 then
        // reads received.
        first.findViewById(R.id.cvRecieved).performClick();
        next(parcels, ParcelActivity.class);
        assertEquals("received", row("parcels", "parcel_id", "1").get("status").getAsString());
    }

    /** The parcel and visitor residence lists, opened with no residence type, stay empty. */
    @Test
    public void residenceListsOpenedWithoutAResidenceTypeStayEmpty() {
        assertListStaysEmpty(ParcelWingsListActivity.class, R.id.rvWingsList);
        assertListStaysEmpty(ParcelResidenceNumberListActivity.class, R.id.rvFlatsList);
        assertListStaysEmpty(WingsListActivity.class, R.id.rvWingsList);
        assertListStaysEmpty(ResidenceNumberListActivity.class, R.id.rvFlatsList);
    }

    private static void assertListStaysEmpty(Class<? extends Activity> screen, int listId) {
        // Built with no intent extras, so no residence type is given; idling lets any posted work
        // finish before the adapter is counted.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount());
    }

    @Test
    public void noPendingParcelShowsTheNoDataTag() {
        // Changes the server's live data before logging in, so the list request finds no pending
        // parcel; the @Before reset restores the seed for the next test.
        for (JsonElement parcel : SERVER.data().getAsJsonArray("parcels")) {
            parcel.getAsJsonObject().addProperty("status", "delivered");
        }
        ParcelActivity parcels = openCard(logIn(), R.id.cvParcel, ParcelActivity.class);
        waitUntil(() -> parcels.findViewById(R.id.tvNoDataTag).getVisibility() == View.VISIBLE);
        // The screen hides the list as INVISIBLE, not GONE, when it shows the no-data tag.
        assertEquals(View.INVISIBLE, parcels.findViewById(R.id.rvPendingParcel).getVisibility());
    }

    @Test
    public void newParcelGetsItsOwnPasscodeAndIsListed() {
        ParcelActivity parcels = openCard(logIn(), R.id.cvParcel, ParcelActivity.class);
        parcels.findViewById(R.id.btnAddParcel).performClick();
        // The add flow runs through four screens, each started by a click and taken over with
        // next: residence type, wing, flat number, then the form.
        ParcelSelectResidenceActivity residence = next(parcels, ParcelSelectResidenceActivity.class);
        residence.findViewById(R.id.cvFlatsBtn).performClick();
        ParcelWingsListActivity wings = next(residence, ParcelWingsListActivity.class);
        View wingA = row(wings, R.id.rvWingsList, 0);
        assertEquals("A", text(wingA, R.id.tvWingName));
        wingA.performClick();
        ParcelResidenceNumberListActivity numbers = next(wings, ParcelResidenceNumberListActivity.class);
        // Position 1 is the second row of wing A's list, flat 102.
        View flat = row(numbers, R.id.rvFlatsList, 1);
        assertEquals("102", text(flat, R.id.tvFlatsName));
        flat.performClick();
        ParcelFormActivity form = next(numbers, ParcelFormActivity.class);
        // text needs a root View, so the window's decor view is passed to search the whole screen.
        assertEquals("A - 102", text(form.getWindow().getDecorView(), R.id.tvParcelFlatNum));

        EditText company = form.findViewById(R.id.etCompanyName);
        form.findViewById(R.id.btnAddParcel).performClick();
        // An empty company name is refused on the spot with a field error.
        assertEquals("Enter Company Name", company.getError().toString());
        // Tapping the Flipkart shortcut fills the company field, after which the same button
        // submits.
        form.findViewById(R.id.rl_flipkart).performClick();
        assertEquals("Flipkart", company.getText().toString());
        form.findViewById(R.id.btnAddParcel).performClick();

        ParcelActivity listed = next(form, ParcelActivity.class);
        // The new parcel shows at position 3, after the three seeded pending ones.
        View added = row(listed, R.id.rvPendingParcel, 3);
        assertEquals("Name - : Flipkart", text(added, R.id.tvParcelCompany));
        assertEquals("Flat No -: A - 102", text(added, R.id.tvParcelFlat));
        // The server stores the new parcel under id 6 with the chosen flat's user_id and a
        // generated passcode.
        JsonObject stored = row("parcels", "parcel_id", "6");
        assertEquals("102", stored.get("user_id").getAsString());
        // The pattern accepts exactly six decimal digits: 048213 matches, while 48213 and 04821a
        // do not.
        assertTrue(stored.get("passcode").getAsString().matches("[0-9]{6}"));
    }
}
