/*
 * Builds the pager's page list once, in the constructor, from the login state and the AllLinks
 * object kept in the application-wide store. getItem and getCount then only read that list, so the
 * pages stay fixed until a new adapter is made.
 */
package com.velvitix.fragments.predicitions.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.esports.service.settings.Settings;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.fragments.predicitions.MatchesFragment;
import com.velvitix.fragments.predicitions.PicksFragment;
import com.velvitix.fragments.predicitions.PredictionsRankingFragment;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The pages of PredictionsFragment, one per tab in the order of its tabs: PicksFragment (logged
 * in), MatchesFragment, PredictionsRankingFragment, and the sponsor's page (its link) when real
 * betting is on for a logged-in user and its start date ("yyyy-MM-dd", "" for none) has come.
 */
public class PredictionsPageSelectAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> pages = new ArrayList<>();

    public PredictionsPageSelectAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The cast expects an AllLinks stored under "allLinks" before this adapter is created.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (Settings.isLoggedIn(context)) {
            pages.add(new PicksFragment());
        }
        pages.add(new MatchesFragment());
        pages.add(new PredictionsRankingFragment());
        // An empty start date skips the date check entirely, so the sponsor page shows as soon as
        // real betting is "1" and the user is logged in.
        if (allLinks.getDroidRealBet().equals("1") && Settings.isLoggedIn(context) && (allLinks.getActiveRealBetFromDate().equals("") || started(allLinks))) {
            Fragment sponsor = new WebSocialFragment();
            Bundle bundle = new Bundle();
            bundle.putString("link", allLinks.getSponsorUrl());
            sponsor.setArguments(bundle);
            pages.add(sponsor);
        }
    }

    /**
     * The parsed date is midnight at its start, so the page appears from that moment onward; an
     * unparseable date returns false and hides the page.
     */
    private static boolean started(AllLinks allLinks) {
        try {
            return new Date().after(new SimpleDateFormat("yyyy-MM-dd").parse(allLinks.getActiveRealBetFromDate()));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Fragment getItem(int index) {
        // Indexes shift with login: logged out, index 0 is MatchesFragment rather than
        // PicksFragment.
        return pages.get(index);
    }

    @Override
    public int getCount() {
        // Ranges from 2 pages (logged out) to 4 (logged in with the sponsor page).
        return pages.size();
    }
}
