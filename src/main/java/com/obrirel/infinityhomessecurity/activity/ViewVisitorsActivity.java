/*
 * Sets up a ViewPager with two pages whose fragments come from getTab, then links the TabLayout so
 * the pages appear as tabs titled "Inside" and "All". ViewSocietyStaffActivity overrides only
 * getTab, so it reuses the layout, the titles and the back button.
 */
package com.obrirel.infinityhomessecurity.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrirel.infinityhomessecurity.R;
import com.obrirel.infinityhomessecurity.fragments.ViewAllVisitorsFragment;
import com.obrirel.infinityhomessecurity.fragments.ViewInsideVisitorsFragment;

/**
 * Two tabs over the society's visitors: those inside now, and all of them with a date search.
 */
public class ViewVisitorsActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView ivBackBtn;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.battery_bar_color));
        }
        setContentView(R.layout.activity_view_tabs);

        toolbar = findViewById(R.id.custToolbar);
        ivBackBtn = toolbar.findViewById(R.id.ivBackBtn);
        ivBackBtn.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        // With this behavior only the visible page's fragment is resumed; the other page's
        // fragment goes no further than started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position yet, so getTab must return a new instance every time.
                return getTab(position);
            }

            @Override
            public int getCount() {
                // The count is fixed at two; getTab and getPageTitle treat 0 as the first tab and
                // any other position as the second.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Inside" : "All";
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The fragment of each tab; ViewSocietyStaffActivity shows staff in the same two tabs.
     */
    Fragment getTab(int position) {
        return position == 0 ? new ViewInsideVisitorsFragment() : new ViewAllVisitorsFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBackBtn) {
            onBackPressed();
        }
    }
}
