/*
 * Exercises the two emergency screens opened from the home dashboard, and UserAdapter on its own.
 * The screen tests log in, open a card and wait for the server's rows before reading them. The
 * adapter test binds two in-memory Emergency items to a bare RecyclerView, with no server
 * involved.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrirel.infinityhomessecurity.activity.EmergencyHelpActivity;
import com.obrirel.infinityhomessecurity.activity.EmergencyUserListActivity;
import com.obrirel.infinityhomessecurity.activity.MainActivity;
import com.obrirel.infinityhomessecurity.adapters.UserAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Residents' emergencies, emergency numbers and the emergency name list.
 */
public class EmergencyTest extends AppTest {

    @Test
    public void residentsEmergenciesOfTheSociety() {
        EmergencyUserListActivity emergencies = openCard(logIn(), R.id.cdUsers, EmergencyUserListActivity.class);
        // waitForRows returns once at least two rows show, so asserting exactly two also checks
        // that no extra rows arrived.
        assertEquals(2, waitForRows(emergencies, R.id.rvEmergencies, 2).getAdapter().getItemCount());
        View first = row(emergencies, R.id.rvEmergencies, 0);
        assertEquals("Medical emergency - elderly parent unwell", text(first, R.id.tvEmergencyDetails));
        assertEquals("A - 102", text(first, R.id.tvEmergencyFlat));
        assertEquals("2026-12-17 02:10:00", text(first, R.id.tvEmergencyDateTime));
    }

    @Test
    public void emergencyNumberIsDialledOnTap() {
        EmergencyHelpActivity help = openCard(logIn(), R.id.cvEmergencyCall, EmergencyHelpActivity.class);
        assertEquals(3, waitForRows(help, R.id.rvEmergencies, 3).getAdapter().getItemCount());
        View ambulance = row(help, R.id.rvEmergencies, 1);
        assertEquals("Ambulance - 108", text(ambulance, R.id.tvEmergencyName));
        ambulance.performClick();
        // The tap starts the dial intent synchronously, so it is read straight from the shadow
        // without waitUntil, and no call is placed.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:108", dial.getDataString());
    }

    @Test
    public void userAdapterListsEmergencyNames() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The list is never attached to a window that draws, so it is measured and laid out by
        // hand; that creates the view holders that findViewHolderForAdapterPosition returns.
        list.setAdapter(new UserAdapter(Arrays.asList(new Emergency("Fire"), new Emergency("Flood"))));
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("Flood", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.name));
    }
}
