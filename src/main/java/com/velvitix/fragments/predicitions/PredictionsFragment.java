/*
 * Builds a tabbed screen in which a TabHost row of indicators and a ViewPager fed by
 * PredictionsPageSelectAdapter follow each other in both directions. Tabs are added in this order:
 * Account (only when logged in), Matches, Rank, and then a sponsor tab when the real-bet flag is
 * "1", the user is logged in and the sponsor start date is empty or already past. Labels come from
 * the "appTerms" map, with English fallbacks. The selected tab shows its arrow, a bold typeface
 * and a blue tint, while the other tabs are gray. Changing tabs locks the MainActivity navigation
 * drawer on any tab but the first, and onResume reports a usage stat chosen by login state.
 */
package com.velvitix.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.predictions.DummyTabContent;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class PredictionsFragment extends Fragment implements TabHost.OnTabChangeListener   {
    private TabHost tabHost;
    private ViewPager viewPager;
    private TabHost.TabSpec picks,predictions,matches,sponsor;
    private Context context;

    /**
     * Read once, when the fragment object is created. The sponsor check calls methods on it
     * directly, so it must already be set in MyApplication by then.
     */
    private AllLinks allLinks=((AllLinks)MyApplication.getInstance().get("allLinks"));
    private com.velvitix.fragments.predicitions.adapters.PredictionsPageSelectAdapter tabsPagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_predictions, container, false);
        context=v.getContext();
        TextView titleName=v.findViewById(R.id.header_name);
        // The "appTerms" map is cast and queried without a null check, so it must be present
        // before this view is created.
        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuBetPredictions")==null){
            titleName.setText("PREDICTIONS");
        }else{
            titleName.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuBetPredictions").getTerm());
        }
        tabHost = v.findViewById(R.id.tabHost);
        // A TabHost found by id must have setup() called before tabs are added to it.
        tabHost.setup();
        TabWidget tabWidget=tabHost.getTabWidget();
        viewPager = v.findViewById(R.id.viewPager);
        // Captured once per view creation and also used later in onPageSelected to decide whether
        // page 0 is the Account page.
        boolean isLoggedIn=Settings.isLoggedIn(context);

        /****   Picks tab *****/
         View picksView=LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
         ImageView picksIcon=picksView.findViewById(R.id.image);
         picksIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.account_black_x4));
         TextView picksTitle=picksView.findViewById(R.id.text);
         // The Account tab exists only when logged in, which shifts every index. Logged in, the
         // tabs are 0 Account, 1 Matches, 2 Rank; logged out, they are 0 Matches, 1 Rank. Each tab
         // spec's tag is its displayed label.
         if(isLoggedIn) {
             if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt") != null) {
                 picks = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
                 picksTitle.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
             } else {
                 picks = tabHost.newTabSpec("Account");
                 picksTitle.setText("Account");
             }
             // Set the tab indicator view
             picks.setIndicator(picksView);
             // TabHost requires content for every spec, so each tab gets a DummyTabContent, while
             // the pages the user sees come from the ViewPager.
             picks.setContent(new DummyTabContent(v.getContext()));
             tabHost.addTab(picks);
         }

        /******* Matches tab*****/
        View matchesView=LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView matchesIcon=matchesView.findViewById(R.id.image);
        matchesIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.matches_x4));
        TextView matchesTitle=matchesView.findViewById(R.id.text);
        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("matchesTxt")!=null){
            matches = tabHost.newTabSpec(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
            matchesTitle.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
        }else{
            matches = tabHost.newTabSpec("Matches");
            matchesTitle.setText("Matches");
        }
        // Set the tab indicator view
        matches.setIndicator(matchesView);
        matches.setContent(new DummyTabContent(v.getContext()));
        tabHost.addTab(matches);
        /******* Predictions tab*****/
        View predicationsView=LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView predicationsIcon=predicationsView.findViewById(R.id.image);
        predicationsIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ranking_black_x3));
        TextView predictionsTitle=predicationsView.findViewById(R.id.text);
        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTxt")!=null){
            predictions = tabHost.newTabSpec(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
            predictionsTitle.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
        }else{
            predictions = tabHost.newTabSpec("Rank");
            predictionsTitle.setText("Rank");
        }

        // Set the tab indicator view
        predictions.setIndicator(predicationsView);
        predictions.setContent(new DummyTabContent(v.getContext()));
        tabHost.addTab(predictions);

        /************* Sponsor tab   ********/
        //User must be logged in ,Realmode must be enables and sponors from date must be earlier than current time
        if((allLinks.getDroidRealBet()).equals("1") && Settings.isLoggedIn(context)){
            // If parsing fails, the exception is only printed and sponsorDateFrom keeps the time
            // at which it was created, just before today.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sponsorDateFrom=new Date();
            Calendar cal = Calendar.getInstance();
            Date today=new Date();
            try {
                sponsorDateFrom= sdf.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty date shows the tab without a date check. Otherwise a start date of the
            // previous day parses to its midnight and passes, the current day also passes because
            // midnight has already gone by, and a later day hides the tab.
            if((allLinks.getActiveRealBetFromDate()).equals("") || today.after(sponsorDateFrom)){
                View sponsorView=LayoutInflater.from(context).inflate(R.layout.tab_layout_logo, null);
                ImageView sponsorIcon=sponsorView.findViewById(R.id.image);
                sponsorIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.sponsor_black_x4));
                TextView sponsorTitle=sponsorView.findViewById(R.id.text);
                if(allLinks!=null){
                    // A missing sponsor title gives an empty tag and label.
                    sponsor = tabHost.newTabSpec(allLinks.getSponsorTitle()!=null?allLinks.getSponsorTitle():"");
                    sponsorTitle.setText(allLinks.getSponsorTitle()!=null?allLinks.getSponsorTitle():"");
                }

                // Set the tab indicator view
                sponsor.setIndicator(sponsorView);
                sponsor.setContent(new DummyTabContent(v.getContext()));
                tabHost.addTab(sponsor);
            }

        }

        tabHost.setOnTabChangedListener(this);
        tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The child fragment manager lets the pager's fragments live inside this fragment rather
        // than in the activity.
        FragmentManager fragmentManager=getChildFragmentManager();
        tabsPagerAdapter = new com.velvitix.fragments.predicitions.adapters.PredictionsPageSelectAdapter(fragmentManager,context);
        viewPager.setAdapter(tabsPagerAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(1);

        // Inside each indicator, child 0 holds the arrow, child 1 the icon and child 2 the label;
        // the first tab starts highlighted and the others start gray.
        for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
        {

            ViewGroup vg = (ViewGroup) tabHost.getTabWidget().getChildAt(i);
            TextView tv = vg.getChildAt(2).findViewById(R.id.text);
            ImageView arrow = vg.getChildAt(0).findViewById(R.id.arrow);
            ImageView image = vg.getChildAt(1).findViewById(R.id.image);
            if(i==0){
                arrow.setVisibility(View.VISIBLE);
                tv.setTypeface(((Typeface)MyApplication.getInstance().get("bariolBold")));
                tv.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color_blue));
                image.setColorFilter(ContextCompat.getColor(getContext(),R.color.main_color_blue));
            }else{
                arrow.setVisibility(View.INVISIBLE);
                tv.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
                tv.setTextColor(ContextCompat.getColor(getContext(),R.color.main_gray_color));
                // The sponsor tab's icon is left without a gray tint, so its logo keeps its own
                // colors.
                if(!tv.getText().toString().equals(allLinks.getSponsorTitle())){
                    image.setColorFilter(ContextCompat.getColor(getContext(),R.color.main_gray_color));
                }

            }
        }
       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // While the user swipes, the tab row follows the pager's current page.
               int selectedPage =viewPager.getCurrentItem();
               tabHost.setCurrentTab(selectedPage);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the newly selected tab is highlighted here; onTabChanged, reached through
                // setCurrentTab, grays the others.
                ViewGroup vg = (ViewGroup) tabHost.getTabWidget().getChildAt(position);
                TextView tv = vg.getChildAt(2).findViewById(R.id.text);
                ImageView arrow = vg.getChildAt(0).findViewById(R.id.arrow);
                ImageView image = vg.getChildAt(1).findViewById(R.id.image);
                    arrow.setVisibility(View.VISIBLE);
                    tv.setTypeface(((Typeface)MyApplication.getInstance().get("bariolBold")));
                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.main_color_blue));
                    image.setColorFilter(ContextCompat.getColor(getContext(),R.color.main_color_blue));
                    // Setting the same adapter again makes the ViewPager repopulate its pages from
                    // the adapter when a logged-in user returns to the Account page.
                    if (isLoggedIn && position == 0) {
                        viewPager.setAdapter(tabsPagerAdapter);
                    }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        // Drops the pager and its adapter so they are not kept by this fragment after it is
        // destroyed.
        super.onDestroy();
        viewPager = null;
        tabsPagerAdapter = null;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab index doubles as the page index, so tab order and the pager adapter's page order
        // must match.
        int currentTab=tabHost.getCurrentTab();
        viewPager.setCurrentItem(currentTab);
        for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
        {
            if(i!=currentTab){
                ViewGroup vg = (ViewGroup) tabHost.getTabWidget().getChildAt(i);
                TextView tv = vg.getChildAt(2).findViewById(R.id.text);
                ImageView arrow = vg.getChildAt(0).findViewById(R.id.arrow);
                ImageView image = vg.getChildAt(1).findViewById(R.id.image);
                arrow.setVisibility(View.INVISIBLE);
                tv.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
                tv.setTextColor(ContextCompat.getColor(getContext(),R.color.main_gray_color));
                image.setColorFilter(ContextCompat.getColor(getContext(),R.color.main_gray_color));
            }
        }

        // Only the first tab leaves the navigation drawer usable.
        if(currentTab!=0){
            ((MainActivity)getActivity()).lockNavigationDrawer();
        }else{
            ((MainActivity)getActivity()).unLockNavigationDrawer();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same two values and differ only in the user value taken from
        // Settings.
        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "7", Settings.getUserR(context), "620");
        }else{
            Util.collectUserStats(context, "7", Settings.getUserD(context), "620");
        }
    }
}
