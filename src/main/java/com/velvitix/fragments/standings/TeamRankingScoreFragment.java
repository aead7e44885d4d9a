/*
 * Shows a detail screen for one team's standing: decorative flag images, the team crest loaded
 * with Glide, the team name, and three tabs over a ViewPager of overall, home and away pages. The
 * TabHost only draws the tab bar; the page fragments come from a TabsPageAdapter built on the
 * child fragment manager with this fragment's arguments. Tab and page stay in step both ways:
 * onTabChanged moves the pager, and the pager's scroll callback moves the tab and bolds its title.
 * Switching tabs also locks or unlocks the MainActivity navigation drawer.
 */
package com.velvitix.fragments.standings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Standing;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class TeamRankingScoreFragment extends Fragment implements TabHost.OnTabChangeListener {
    /**
     * Read once, when the fragment object is constructed, from the app-wide map; it may be null,
     * and the crest logic below then leaves photoUrl empty.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private TabHost tabHost;
    private Context mContext;
    private TabsPageAdapter tabsPagerAdapter = null;
    private ViewPager viewPager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team_ranking_score, container, false);

        Bundle bundle = getArguments();

        viewPager = null;
        mContext = v.getContext();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        Bitmap bitmapScaled = Util.scaleDown(bitmap, (Integer) MyApplication.getInstance().get("screenWidth")/5, false);
        ImageView imgView = v.findViewById(R.id.ivTopPicture);
        imgView.setImageBitmap(bitmapScaled);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4);
        bitmapScaled = Util.scaleDown(bitmap, (Integer) MyApplication.getInstance().get("screenWidth")/5, false);
        imgView = v.findViewById(R.id.ivBottomPicture);
        imgView.setImageBitmap(bitmapScaled);

        // The same bundle goes to every tab page, so the pages read this Standing too.
        Standing standing = (Standing) bundle.getSerializable("participiant");
        ImageView logo = v.findViewById(R.id.logo_team_ranking);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mail_register);
        // The logo bound is a sixth of the screen width, smaller than the fifth used for the
        // flags: 1080 gives 180 here and 216 for the flags.
        bitmapScaled = Util.scaleDown(bitmap, (Integer) MyApplication.getInstance().get("screenWidth")/6, false);
        logo.setImageBitmap(bitmapScaled);

        TextView tvName = v.findViewById(R.id.header_name);
        tvName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // Falls back to a fixed title when this term is missing; the other terms used below have
        // no such fallback and must be present.
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankingDetailTitle") == null) {
            tvName.setText("TEAM RANKING");
        }else{
            tvName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankingDetailTitle")).getTerm());
        }

        // Keyed by the team id as a String, so the int id is converted first; the entry for this
        // team must exist, or the getTs() calls throw.
        LinkedHashMap teamTerms = (LinkedHashMap) MyApplication.getInstance().get("teamTermses");
        String teamId = String.valueOf(standing.getTeamID());
        String photoUrl = "";
        // A URL is built only when club icons are set to "2" or "3": for team 42 with ts "abc", it
        // is teamIconUrl + "42.png?pic=abc".
        if (allLinks != null &&
                (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {
            photoUrl = (String) MyApplication.getInstance().get("teamIconUrl") + teamId + ".png?pic=" + ((TeamTerms) teamTerms.get(teamId)).getTs();
        }

        // An empty ts loads an empty model, leaving the crest_x1 placeholder and error image in
        // the view. Otherwise ts is also the cache signature, so a new ts makes Glide fetch again
        // instead of reusing the disk copy. If icons are off while ts is set, photoUrl is empty
        // and the crest shows.
        if (((TeamTerms) teamTerms.get(teamId)).getTs().equals("")) {
            Glide.with(getContext())
                    .load("")
                    .placeholder(R.drawable.crest_x1)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.crest_x1)
                    .into(logo);
        } else {
            Glide.with(getContext()).load(photoUrl)
                    .placeholder(R.drawable.crest_x1)
                    .error(R.drawable.crest_x1)
                    .signature(new StringSignature(((TeamTerms) teamTerms.get(teamId)).getTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(logo);
        }

        TextView tvClubName = v.findViewById(R.id.club_name);
        tvClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        tvClubName.setText(standing.getTeamName());

        tabHost = v.findViewById(R.id.tabHost);
        // setup() is required before addTab when the TabHost is found by id rather than hosted by
        // a TabActivity.
        tabHost.setup();

        TabWidget widget = tabHost.getTabWidget();
        widget.setBackgroundColor(Color.parseColor("#ffc30f"));

        this.viewPager = v.findViewById(R.id.viewPager);

        // The term serves as both tag and label; the real page content comes from the ViewPager,
        // so each tab gets only a DummyTabContent.
        TabHost.TabSpec tSpecOverall = tabHost.newTabSpec(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankOverallT")).getTerm());
        tSpecOverall.setIndicator(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankOverallT")).getTerm());
        tSpecOverall.setContent(new DummyTabContent(v.getContext()));
        tabHost.addTab(tSpecOverall);

        TabHost.TabSpec tSpecHome = tabHost.newTabSpec(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm());
        tSpecHome.setIndicator(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm());
        tSpecHome.setContent(new DummyTabContent(v.getContext()));
        tabHost.addTab(tSpecHome);

        TabHost.TabSpec tSpecAway = tabHost.newTabSpec(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm());
        tSpecAway.setIndicator(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm());
        tSpecAway.setContent(new DummyTabContent(v.getContext()));
        tabHost.addTab(tSpecAway);

        // Set after the tabs exist, so adding the first tab, which makes it current, does not call
        // onTabChanged during setup.
        tabHost.setOnTabChangedListener(this);

        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View tabView = widget.getChildAt(i);

            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#F7E301")); // unselected
            TextView tv = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs

            tv.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            tv.setTextColor(Color.parseColor("#113B72"));
            tv.setGravity(Gravity.CENTER);
            tv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            tv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Title size follows the stored screen diagonal: 10 inches or more gives 23, 6.7 or
            // more gives 22, and anything smaller gives 14; e.g. 8.0 gives 22.
            if ((Double) MyApplication.getInstance().get("diagonalInches") >= 10) tv.setTextSize(23);
            else if ((Double) MyApplication.getInstance().get("diagonalInches") >= 6.7)
                tv.setTextSize(22);
            else tv.setTextSize(14);

            tabView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // The child manager is used because the pages are nested inside this fragment; the pager
        // gets a fresh adapter each time the view is created.
        FragmentManager fm = getChildFragmentManager();
        tabsPagerAdapter = null;
        viewPager.setAdapter(new TabsPageAdapter(fm, bundle));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, not only once a page settles: it moves the tab to
                // the pager's current item, sets all titles back to regular and bolds only the
                // current one.
                int pageNumber = viewPager.getCurrentItem();
                tabHost.setCurrentTab(pageNumber);

                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    TextView tv = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
                    tv.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                }

                TextView tv = tabHost.getTabWidget().getChildAt(pageNumber).findViewById(android.R.id.title);
                tv.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        return v;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewPager = null;
        tabsPagerAdapter = null;
    }

    /**
     * Keeps the aspect ratio by taking the smaller of the two ratios: a 400x200 bitmap with a max
     * of 100 gives ratio 0.25 and 100x50; a smaller bitmap is enlarged the same way.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {

        float ratio = Math.min(
                maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());

        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    @Override
    public void onTabChanged(String tabId) {

        // The tab index is used directly as the page index, matching TabsPageAdapter's order.
        int pageNumber = tabHost.getCurrentTab();
        this.viewPager.setCurrentItem(pageNumber);

        // The drawer is locked on every tab but the first; the host activity must be a
        // MainActivity, or the cast throws.
        if (pageNumber != 0) {
            ((MainActivity) getActivity()).lockNavigationDrawer();
        } else {
            ((MainActivity) getActivity()).unLockNavigationDrawer();
        }
    }

    @Override
    public void onResume() {
        // Same stats call as in RankingsFragment, with a different last code.
        super.onResume();
        if(Settings.isLoggedIn(mContext)){
            com.commericalmeritum.settings.Util.collectUserStats(mContext, "7", Settings.getUserR(mContext), "74002");
        }else{
            com.commericalmeritum.settings.Util.collectUserStats(mContext, "7", Settings.getUserD(mContext), "74002");
        }
    }
}
