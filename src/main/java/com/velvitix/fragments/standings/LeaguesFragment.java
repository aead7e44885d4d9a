/*
 * Builds the standings entry screen: a header with a scaled flag image and a localized title, a
 * top banner slot, and a one-column RecyclerView of league headers and tournament rows.
 * onCreateView reads its data and settings from the MyApplication store, then calls refreshHeader
 * before addLSItems. That order matters, because refreshHeader fills the banners field that
 * addLSItems reads when it mixes banner and AdMob rows into the list. The fragment and its adapter
 * are stored back into MyApplication under "fragment" and "adapter" both on view creation and on
 * resume.
 */
package com.velvitix.fragments.standings;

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
import com.esports.service.settings.Settings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.LeaguesRecyclerAdapter;
import com.velvitix.adapters.livescores.AdMobLargeBanner;
import com.velvitix.adapters.livescores.AdMobVideoItem;
import com.velvitix.adapters.livescores.BannerItem;
import com.velvitix.adapters.livescores.BannerStreamItem;
import com.velvitix.adapters.livescores.BannerVideoItem;
import com.velvitix.adapters.livescores.ChildItemLS;
import com.velvitix.adapters.livescores.HeaderItemLS;
import com.velvitix.adapters.livescores.Item;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists tournaments grouped under league headers, with banner and AdMob rows mixed in. The data
 * comes from the "standingsTournaments" entry in MyApplication.
 */
public class LeaguesFragment extends Fragment {

    /**
     * Keyed by league name; iteration follows insertion order, and so does the order of the league
     * headers in the list.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData;

    private RecyclerView leagues;

    /**
     * Stays null until onCreateView runs, which is why onResume checks it before use.
     */
    private LeaguesRecyclerAdapter leaguesAdapter=null;
    private View view;

    private ArrayList<String> headers;
    private FragmentManager fragmentManager;
    private Commercial commercial;
    /**
     * Filled by refreshHeader and read by addLSItems, so refreshHeader has to run first.
     */
    private ArrayList<Banner> banners;
    /**
     * Taken from the inflated view; Commercial receives it cast to MainActivity, and onResume uses
     * it for login checks and statistics.
     */
    private Context mContext;

    public LeaguesFragment() {

        // onCreateView replaces this map with the "standingsTournaments" value, and that value may be null.
        leaguesData = new LinkedHashMap<String, ArrayList<Tournament>>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so onCreateView can hand it to the LeaguesRecyclerAdapter.
        fragmentManager =  getFragmentManager();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        mContext = view.getContext();
        RelativeLayout messageNotificationLO=view.findViewById(R.id.rlSplashScreenMessageNotification);
        ImageView backgroundPictureIV = view.findViewById(R.id.ivBackgroundPicture);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        // The flag is scaled to a fifth of the stored screen width, so a width of 1080 passes 216
        // to scaleDown. "screenWidth" must hold an Integer, or the unboxing fails.
        Bitmap scaledBitmap = com.velvitix.settings.Util.scaleDown(bm, (Integer) MyApplication.getInstance().get("screenWidth")/5, false);
        backgroundPictureIV.setImageBitmap(scaledBitmap);
        TextView headerName = view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // Falls back to a fixed English title when the "rankingTitle" term is absent.
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankingTitle")==null){
            headerName.setText("POSITIONS");
        }else{
            headerName.setText(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankingTitle")).getTerm());
        }

        // Replaces the map built in the constructor; a null here means no standings were loaded.
        leaguesData=(LinkedHashMap<String, ArrayList<Tournament>>)MyApplication.getInstance().get("standingsTournaments");
        // With no data, an error notification is shown in messageNotificationLO and the title is
        // cleared. The list is still set up, but addLSItems returns at once and it stays empty.
        // The two branches differ in the message text and in one numeric argument.
        if (leaguesData == null) {
            if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noData")==null) {
                com.esports.service.settings.Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), "No available data...", (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), messageNotificationLO, 20000, 500);
                headerName.setText("");
            }else{
                com.esports.service.settings.Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noData")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), messageNotificationLO, 2000, 500);
                headerName.setText("");
            }
        }

        leagues = view.findViewById(R.id.expLeagues1);
        // A grid with one span lays rows out like a vertical list.
        final GridLayoutManager layoutManager=new GridLayoutManager(getContext(),1);
        leaguesAdapter=new LeaguesRecyclerAdapter(getContext(),layoutManager,fragmentManager,leagues);

        leagues.setLayoutManager(layoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(leaguesAdapter);

        // Must come before addLSItems, because that method decides its banner rows from the
        // banners field set here.
        refreshHeader();
        addLSItems(leaguesAdapter);
        // Published so other code can reach this fragment and its adapter; onResume sets them
        // again.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",leaguesAdapter);

        return view;
    }

    /**
     * Hides both banner slots first. It then shows a picture banner for the first banner whose
     * position is "0", type "1" and page index "740". When no banner matches, an AdMob banner may
     * be shown instead. With a null or empty banner list, both slots stay hidden.
     */
    public void refreshHeader(){
        /////CALL TO LOAD BANNERS////////////////////////////////////
        banners = (ArrayList<com.commericalmeritum.pojo.Banner>) MyApplication.getInstance().get("banners");
        PictureBanner pictureBanner = view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = view.findViewById(R.id.adspace);
        AdView adview = new AdView(view.getContext());
        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);
        boolean isValidPictureHeader=false;

        if(banners!=null && banners.size()>0) {
            String googleStatus = "";
            // The loop stops at the first match; otherwise it runs to the end and leaves
            // googleStatus holding the status of the last banner in the list.
            for (int a = 0; a < banners.size(); a++) {
                googleStatus = banners.get(a).getGoogleAdMobStatus();
                // getPosition, getBannerType and getAppPageIndex must return non-null strings, or
                // equals throws.
                if (banners.get(a).getPosition().equals("0") && banners.get(a).getBannerType().equals("1") && banners.get(a).getAppPageIndex().equals("740")) {
                    isValidPictureHeader = true;
                    pictureBanner.setVisibility(View.VISIBLE);
                    commercial = new Commercial(mContext, banners.get(a), pictureBanner, ((MainActivity) mContext).openWeb);
                    commercial.loadData(5);
                    break;
                }
            }

            // googleStatus here is the last banner's status, since no break happened.
            if(!isValidPictureHeader) {
                if(googleStatus.equals("1")){
                    pictureBanner.setVisibility(View.GONE);
                    adview.setAdSize(AdSize.SMART_BANNER);
                    adview.setAdUnitId("YOUR_ADMOB_HEADER_UNIT_ID");
                    adSpace.addView(adview);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adview.loadAd(adRequest);
                    // adSpace stays hidden until an ad actually loads; a failed load leaves it
                    // GONE.
                    adview.setAdListener(new AdListener() {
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

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When the adapter reports that an item was clicked, resets the shared stopPosition to 0 and
     * rebinds every row. It then reports page statistics, using the registered user id when logged
     * in and the other id from Settings when not, with the same "740" page index used to filter
     * banners.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(leaguesAdapter!=null && leaguesAdapter.getAddClickedFlag()){
            com.commericalmeritum.settings.Util.stopPosition=0;
            leaguesAdapter.notifyDataSetChanged();
        }

        if(Settings.isLoggedIn(mContext)){
            com.commericalmeritum.settings.Util.collectUserStats(mContext,"7",Settings.getUserR(mContext),"740");
        }else{
            com.commericalmeritum.settings.Util.collectUserStats(mContext,"7",Settings.getUserD(mContext),"740");
        }

        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",leaguesAdapter);

    }

    /**
     * Builds the list league by league in key order. For each index k it adds banner rows whose
     * position equals k, then an AdMob row when k is 1, 3, 5 or 8, then the league header, then
     * one row per tournament. Position "0" is excluded because refreshHeader uses it for the top
     * banner. Example: a type "2" banner with position "2" on page "740" becomes a BannerVideoItem
     * just before the third league's header.
     */
    public void addLSItems(LeaguesRecyclerAdapter adapter){

        if (leaguesData == null) {
            return;
        }

        ArrayList<Tournament> tournaments;

        // Keys are copied into a list so that each league has an index k to match against banner
        // positions.
        List<String> keys = new ArrayList<>();
        for(String s:leaguesData.keySet())
        {
            keys.add(s);
        }

        for(int k=0;k<keys.size();k++){
            String adMobStatus = "";
            // Scans all entries to find the one with the current key; since keys are unique,
            // exactly one entry matches per k.
            for (Map.Entry<String, ArrayList<Tournament>> entry : leaguesData.entrySet()) {
                if(entry.getKey().equals(keys.get(k))){
                    tournaments = entry.getValue();
                    // adMobStatus ends with the AdMob status of the last banner in the list, and
                    // that value decides the AdMob rows below.
                    for(int a=0;banners!=null && a<banners.size();a++){
                        adMobStatus = banners.get(a).getGoogleAdMobStatus();

                        // Integer.parseInt runs only after the page and type checks pass, and it
                        // throws NumberFormatException on a non-numeric position.
                        if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("1") && k==Integer.parseInt(banners.get(a).getPosition()) && !(banners.get(a).getPosition().equals("0"))){
                            this.leaguesAdapter.addItem(new BannerItem(banners.get(a)));
                        }
                        if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("2") && k==Integer.parseInt(banners.get(a).getPosition()) && !(banners.get(a).getPosition().equals("0"))){
                            this.leaguesAdapter.addItem(new BannerVideoItem(banners.get(a)));
                        }
                        if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("5") && k==Integer.parseInt(banners.get(a).getPosition()) && !(banners.get(a).getPosition().equals("0"))){
                            this.leaguesAdapter.addItem(new BannerStreamItem(banners.get(a)));
                        }
                    }

                    // AdMob rows need both a non-empty banner list and a last banner whose AdMob
                    // status is "1"; any k other than 1, 3, 5 and 8 gets no AdMob row.
                    if(banners!=null && banners.size()>0) {
                        if (adMobStatus.equals("1")) {
                            if (k == 1) {
                                // An AdMob row is added only when the last row is not a video
                                // banner. The large-banner cases below check for a banner instead.
                                if (leaguesAdapter.getItemType(leaguesAdapter.getItemCount() - 1) != Item.TYPE_VIDEO_BANNER) {
                                    leaguesAdapter.addItem(new AdMobVideoItem());
                                }
                            } else {
                                if (k == 3) {
                                    if (leaguesAdapter.getItemType(leaguesAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                        leaguesAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_1"));
                                    }
                                } else {
                                    if (k == 5) {
                                        if (leaguesAdapter.getItemType(leaguesAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                            leaguesAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_2"));
                                        }
                                    } else {
                                        if (k == 8) {
                                            if (leaguesAdapter.getItemType(leaguesAdapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                                leaguesAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_3"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A league with no tournaments gets no header, and fillChildData adds nothing
                    // for it, so it leaves no trace in the list.
                    if(entry.getValue().size()>0) {
                        this.leaguesAdapter.addItem(new HeaderItemLS(keys.get(k)));
                    }

                    // Child rows go through the adapter argument, while banners and headers use
                    // the leaguesAdapter field. The one call in onCreateView passes the field, so
                    // both are the same object.
                    fillChildData(tournaments,adapter);
                }
            }
        }

    }

    /**
     * Adds one ChildItemLS per tournament in list order, always with a second argument of 0; a
     * null adapter adds nothing.
     */
    private void fillChildData(ArrayList<Tournament> items, LeaguesRecyclerAdapter adapter) {
        for (Tournament tournament : items){
            if (adapter != null) {
                adapter.addItem(new ChildItemLS(tournament, 0));
            }
        }
    }


}
