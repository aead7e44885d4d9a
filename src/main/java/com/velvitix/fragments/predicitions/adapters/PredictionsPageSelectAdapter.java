package com.velvitix.fragments.predicitions.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvitix.fragments.predicitions.PicksFragment;
import com.velvitix.fragments.predicitions.PredictionsRankingFragment;

public class PredictionsPageSelectAdapter extends FragmentPagerAdapter {

    public PredictionsPageSelectAdapter(FragmentManager fm, android.content.Context context) {
        super(fm);
    }

    /**
     * Index 0 gives PicksFragment and 1 gives PredictionsRankingFragment. getCount returns 2, so
     * no other index is requested.
     */
    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new PicksFragment();
            case 1:
                return new PredictionsRankingFragment();
        }
        notifyDataSetChanged();
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
