/*
 * Builds the live-scores screen from values kept in the MyApplication store. The title comes from
 * "appTerms", the background flag is scaled to a fifth of "screenWidth", and a one-column
 * RecyclerView is filled by addLSItems. refreshHeader sets up the header banner slot from
 * "banners". addLSItems walks the "liveScoreTournaments" map in insertion order and gives each
 * league its matching banner items, an optional AdMob item, a HeaderItemLS and one ChildItemLS per
 * tournament. The fragment and its adapter are written back to the store under "fragment" and
 * "adapter" on creation and on every resume.
 */
package com.velvitix.fragments.livescores;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.livescores.AdMobLargeBanner;
import com.velvitix.adapters.livescores.AdMobVideoItem;
import com.velvitix.adapters.livescores.BannerItem;
import com.velvitix.adapters.livescores.BannerStreamItem;
import com.velvitix.adapters.livescores.BannerVideoItem;
import com.velvitix.adapters.livescores.ChildItemLS;
import com.velvitix.adapters.livescores.HeaderItemLS;
import com.velvitix.adapters.livescores.Item;
import com.velvitix.adapters.livescores.LiveScoresRecyclerAdapter;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the leagues from the shared "liveScoreTournaments" map as one flat list. Before each league header it may
 * add configured banners or AdMob items, and the tournaments follow the header.
 */
public class LiveScoresFragment extends Fragment {
    private FragmentManager fragmentManager;
    /**
     * Starts as an empty map but is replaced in onCreateView by the shared "liveScoreTournaments"
     * map, which may be null.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private View view;
    private ArrayList<Banner> banners;
    private LiveScoresRecyclerAdapter liveScoresAdapter;
    private ArrayList<String> ids;
    private Context context;
    private ArrayList<String> headers;
    /**
     * Drives the header picture banner; a new one is made each time refreshHeader finds a matching
     * banner.
     */
    private Commercial commercial;


    public LiveScoresFragment() {
        // Required empty public constructor
    }

    /**
     * The fragment manager is captured here so onCreateView can hand it to the adapter.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getFragmentManager();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores, container, false);
        RelativeLayout rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        // Inflate the layout for this fragment

        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // refreshHeader later casts this context to MainActivity to reach its web opener, so the
        // fragment has to be hosted by MainActivity or that cast throws ClassCastException.
        context = view.getContext();

        TextView tv = view.findViewById(R.id.header_name);

        tv.setTypeface(((Typeface) MyApplication.getInstance().get("bariolBold")));


        // The "LEAGUES" fallback covers only a missing term; the "appTerms" map itself must be
        // stored, or this lookup throws NullPointerException.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle") == null) {
            tv.setText("LEAGUES");
        } else {
            tv.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle").getTerm());
        }

        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoreTournaments");


        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);

        ImageView ivBackgroundPicture = view.findViewById(R.id.ivBackgroundPicture);


        // Integer division sets the target size; a screenWidth of 1080 gives 216. The stored value
        // must be an Integer for the cast.
        ivBackgroundPicture.setImageBitmap(Util.scaleDown(myBitmap, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false));


        // A missing "liveScoreTournaments" map only raises a notification here, and it needs the "noData" term to
        // be present. addLSItems then adds nothing, leaving an empty list.
        if (leaguesData == null) {

            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
        }

        // A span count of 1 turns the grid into a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

        RecyclerView recyclerView = view.findViewById(R.id.expLeagues1);
        liveScoresAdapter = new LiveScoresRecyclerAdapter(getContext(), recyclerView, fragmentManager, this);
        recyclerView.setAdapter(liveScoresAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // refreshHeader reloads the banners field, and addLSItems reads that field to place
        // banners inside the list.
        refreshHeader();
        addLSItems(liveScoresAdapter);

        // Other code reaches the current screen through these store entries, and any fragment that
        // sets them later overwrites them, as ManagerFragment does.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);

        return view;
    }

    /**
     * Hides both header slots, then shows the first banner whose position is "0", type "1" and
     * page "50" in the PictureBanner through Commercial.loadData(5). If no banner matches, the
     * loop has scanned them all, so gAdMObStatus holds the last banner's status. When that status
     * is "1", a smart-banner AdView is added to adspace instead. Any call that finds neither case
     * leaves the header empty.
     */
    public void refreshHeader() {

        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        PictureBanner pictureBanner = view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = view.findViewById(R.id.adspace);
        AdView adView = new AdView(view.getContext());
        String gAdMObStatus = "";
        boolean isSet = false;
        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);

        if (banners != null && banners.size() > 0) {
            for (int j = 0; j < banners.size(); j++) {
                gAdMObStatus = banners.get(j).getGoogleAdMobStatus();
                // A banner with position "2", type "1" and page "50" fails this test and is placed
                // in the list by addLSItems instead. A null field here would throw
                // NullPointerException.
                if (banners.get(j).getPosition().equals("0") && banners.get(j).getBannerType().equals("1") && banners.get(j).getAppPageIndex().equals("50")) {

                    pictureBanner.setVisibility(View.VISIBLE);
                    isSet = true;
                    commercial = new Commercial(context, banners.get(j), pictureBanner, ((MainActivity) context).openWeb);
                    commercial.loadData(5);
                    break;
                }


            }
            // Fall back to an AdMob banner when no picture banner is configured for this page
            if (!isSet) {
                if (gAdMObStatus.equals("1")) {
                    pictureBanner.setVisibility(View.GONE);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId("YOUR_ADMOB_HEADER_UNIT_ID");
                    adSpace.addView(adView);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    // adspace stays GONE until onAdLoaded fires, so an ad that never loads takes
                    // no room.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adSpace.setVisibility(View.VISIBLE);
                        }

                    });


                }
            }
        }

    }

    /**
     * Only appends items and removes none, so each call adds a full set after whatever the adapter
     * already holds. Banners and headers go to the liveScoresAdapter field and tournaments go to
     * childAdapter, which onCreateView sets to the same adapter.
     */
    public void addLSItems(LiveScoresRecyclerAdapter childAdapter) {
        List<String> ids = new ArrayList<>();

        // nothing to show when no data was loaded
        if (MyApplication.getInstance().get("liveScoreTournaments") == null) {
            return;
        }

        // Copies the keys so each league gets an index i, because banner positions and AdMob slots
        // are expressed in these indexes.
        for (String key : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoreTournaments")).keySet()) {

            ids.add(key);
        }
        for (int i = 0; i < ids.size(); i++) {
            // Rescans the whole map to find the entry for ids.get(i). Keys are unique, so exactly
            // one entry matches and each league is emitted once, in key order.
            for (Map.Entry<String, ArrayList<Tournament>> entry : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoreTournaments")).entrySet()) {
                if (entry.getKey().equals(ids.get(i))) {
                    ArrayList<Tournament> value = entry.getValue();


                    String gAdMObStatus = "";
                    // Each banner with page "50", a non-"0" position equal to i, and type "1", "2"
                    // or "5" becomes a BannerItem, BannerVideoItem or BannerStreamItem before this
                    // league's header. For example, position "2" lands before the third header.
                    // Integer.parseInt throws NumberFormatException for a non-numeric position,
                    // and gAdMObStatus ends as the last banner's status.
                    for (int j = 0; banners != null && j < banners.size(); j++) {
                        gAdMObStatus = banners.get(j).getGoogleAdMobStatus();
                        if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("1") && i == Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {

                            liveScoresAdapter.addItem(new BannerItem(banners.get(j)));

                        }
                        if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("2") && i == Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {

                            liveScoresAdapter.addItem(new BannerVideoItem(banners.get(j)));

                        }
                        if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("5") && i == Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {

                            liveScoresAdapter.addItem(new BannerStreamItem(banners.get(j)));

                        }
                    }
                    // AdMob items go before the 2nd, 4th, 6th and 9th headers (i = 1, 3, 5, 8),
                    // unless the previous item is already a video banner (i = 1) or a banner (the
                    // other slots). By i = 1 the first header is already in the adapter, so the
                    // last-index lookup is never -1.
                    if ((banners != null) && (banners.size() > 0) && (gAdMObStatus.equals("1"))) {
                        if (i == 1 && liveScoresAdapter.getItemType(liveScoresAdapter.getItemCount() - 1) != Item.TYPE_VIDEO_BANNER) {
                            liveScoresAdapter.addItem(new AdMobVideoItem());
                        } else if (i == 3 && liveScoresAdapter.getItemType(liveScoresAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                            liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_1"));
                        } else if (i == 5 && liveScoresAdapter.getItemType(liveScoresAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                            liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_2"));
                        } else if (i == 8 && liveScoresAdapter.getItemType(liveScoresAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                            liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_3"));
                        }

                    }


                    // The header is added before the children so each league's tournaments
                    // directly follow it.
                    liveScoresAdapter.addItem(new HeaderItemLS(ids.get(i)));

                    fillChildData(value, childAdapter);
                }
            }
        }


    }


    /**
     * Wraps each tournament in a ChildItemLS with a second argument of 0; a null adapter makes the
     * loop add nothing.
     */
    private void fillChildData(ArrayList<Tournament> tournaments, LiveScoresRecyclerAdapter liveScoresAdapter) {
        for (Tournament tournament : tournaments) {
            if (liveScoresAdapter != null) {
                liveScoresAdapter.addItem(new ChildItemLS(tournament, 0));
            }
        }
    }

    /**
     * If the adapter reports its add-clicked flag, resets Util.stopPosition to 0 and redraws every
     * item. It then records stats event "7" for page "50", using the registered user value when
     * logged in and the other user value otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (liveScoresAdapter != null && liveScoresAdapter.getAddClickedFlag() == true) {
            com.commericalmeritum.settings.Util.stopPosition = 0;
            liveScoresAdapter.notifyDataSetChanged();
        }
        if (com.esports.service.settings.Settings.isLoggedIn(view.getContext())) {
            com.commericalmeritum.settings.Util.collectUserStats(view.getContext(), "7", com.esports.service.settings.Settings.getUserR(view.getContext()), "50");
        } else
            com.commericalmeritum.settings.Util.collectUserStats(view.getContext(), "7", com.esports.service.settings.Settings.getUserD(view.getContext()), "50");

        // Writing these again makes the store point back at this screen after another fragment
        // replaced the entries.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);

    }
}
