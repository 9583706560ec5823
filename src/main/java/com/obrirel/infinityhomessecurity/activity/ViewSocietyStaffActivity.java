package com.obrirel.infinityhomessecurity.activity;

import androidx.fragment.app.Fragment;

import com.obrirel.infinityhomessecurity.fragments.ViewAllStaffsFragment;
import com.obrirel.infinityhomessecurity.fragments.ViewInsideStaffFragment;

/**
 * The society's staff in the visitors screen's two tabs: staff inside now, and every staff visit.
 */
public class ViewSocietyStaffActivity extends ViewVisitorsActivity {

    @Override
    Fragment getTab(int position) {
        return position == 0 ? new ViewInsideStaffFragment() : new ViewAllStaffsFragment();
    }
}
