/*
 * Supplies the three standings pages for the ViewPager in TeamRankingScoreFragment, handing each
 * new page fragment the same argument Bundle, which carries the Standing under "participiant".
 */
package com.velvitix.fragments.standings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class TabsPageAdapter extends FragmentPagerAdapter {
    private Bundle bundle = null;

    public TabsPageAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // Page order must match the tab order in TeamRankingScoreFragment, since tab and page
        // indexes are used interchangeably there.
        switch (i) {
            case 0:
                OverallFragment tab1 = new OverallFragment();
                tab1.setArguments(bundle);
                return tab1;
            case 1:
                HomeStandingsFragment tab2 = new HomeStandingsFragment();
                tab2.setArguments(bundle);
                return tab2;
            case 2:
                AwayFragment tab3 = new AwayFragment();
                tab3.setArguments(bundle);
                return tab3;
        }
        notifyDataSetChanged();
        return null;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases above.
        return 3;
    }
}
