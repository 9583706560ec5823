/*
 * Checks the staff list screen. A staff member who is inside can be let out through the Exit
 * button on the details screen, which stores an out time and leaves one person in the inside list.
 * Visits opened from the full history are read-only, with the out time shown.
 */
package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.obrirel.infinityhomessecurity.activity.StaffInDetailsActivity;
import com.obrirel.infinityhomessecurity.activity.ViewSocietyStaffActivity;

import org.junit.Test;

/**
 * Staff in and out.
 */
public class StaffTest extends AppTest {

    @Test
    public void staffInsideLeavesOnExit() {
        ViewSocietyStaffActivity staff = openCard(logIn(), R.id.cvStaff, ViewSocietyStaffActivity.class);
        View inside = row(staff, R.id.rvInsideStaffList, 0);
        assertEquals("Sunita Pawar", text(inside, R.id.tvInStaffName));
        assertEquals(2, waitForRows(staff, R.id.rvInsideStaffList, 2).getAdapter().getItemCount());
        inside.performClick();
        StaffInDetailsActivity details = next(staff, StaffInDetailsActivity.class);
        assertEquals("ID :- 1", text(details.getWindow().getDecorView(), R.id.tvStaffId));

        // Exit stores an out time for visit 1 and reopens the list, where the person who left is
        // gone and the other one moves up to row 0.
        details.findViewById(R.id.btnExit).performClick();
        ViewSocietyStaffActivity reopened = next(details, ViewSocietyStaffActivity.class);
        assertFalse(row("staff_visits", "staff_visit_id", "1").get("staff_out_time").getAsString().isEmpty());
        assertEquals("Ganesh Shinde", text(row(reopened, R.id.rvInsideStaffList, 0), R.id.tvInStaffName));
        assertEquals(1, waitForRows(reopened, R.id.rvInsideStaffList, 1).getAdapter().getItemCount());
    }

    @Test
    public void allStaffVisitsAreReadOnly() {
        ViewSocietyStaffActivity staff = openCard(logIn(), R.id.cvStaff, ViewSocietyStaffActivity.class);
        assertEquals(4, waitForRows(staff, R.id.rvAllStaffsList, 4).getAdapter().getItemCount());
        // Row 1 of the history is a visit that has already ended, so its details show the out-time
        // card and hide Exit.
        View closed = row(staff, R.id.rvAllStaffsList, 1);
        assertEquals("OUT TIME : 2026-12-17 12:45:00", text(closed, R.id.tvAllStaffOutDate));
        closed.performClick();
        StaffInDetailsActivity details = next(staff, StaffInDetailsActivity.class);
        assertEquals(View.GONE, details.findViewById(R.id.btnExit).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.cvOutTimeCard).getVisibility());
    }
}
