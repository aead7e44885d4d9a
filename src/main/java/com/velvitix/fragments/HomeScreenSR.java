/*
 * Shows a match widget page in a WebView with five image tabs, an ad banner and a three-button
 * odds row for betting. onCreateView reads the match id from the fragment arguments and takes
 * shared objects (match odds, links, team terms, banners, app terms) from the MyApplication key
 * store. It builds the widget URL, wires each tab to reload that page with a different wn value,
 * schedules the banner and finally calls createOdds. Odds buttons lead to placeBet, which chooses
 * among PlaceBetDialog, GameBetDialog and Verification18Dialog from user settings and AllLinks
 * flags. The context field is set in onCreateView, so createOdds, placeBet and
 * showDefaultNotification rely on that call having run first; refreshPicks can later dim the odds
 * row once the match id appears in "betMatchIds".
 */
package com.velvitix.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.fantasygame.GameBetDialog;
import com.velvitix.fantasygame.PlaceBetDialog;
import com.velvitix.fantasygame.Verification18Dialog;
import com.velvitix.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class HomeScreenSR extends Fragment {

    private WebView webView;
    private int pageCounter = 0;
    /**
     * The five tab images; each click reloads webView with its own wn value and records its own
     * statistics code.
     */
    private ImageView home,headTohead,statistics,news,commentary;
    // Progress Bar
    private ProgressBar progressBar;
    /**
     * Set from the inflated view in onCreateView; several methods cast it to MainActivity, so they
     * only work when the fragment is hosted by that activity.
     */
    private Context context;
    /**
     * games holds the "game" argument, used as the match parameter of every widget URL; URL is
     * only the first page loaded.
     */
    private String URL, games;

    //odds
    protected RelativeLayout homeOdd, awayOdd,xOdd;
    /**
     * selecione shows the "homeGameBetInfo" term and is hidden together with the odds row.
     */
    protected TextView homeOddTxt, awayOddTxt,xOddTxt,selecione;
    /**
     * Read from the "homeMatchOdds" store entry; a null value makes createOdds hide the odds row.
     */
    private Games game;
    private AllLinks allLinks;
    protected LinearLayout liveOdds;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;
    /**
     * Field initializers run when the fragment object is created, so "teamTermses" must already be
     * in the store by then; the map is handed unchanged to every bet dialog.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    private String leagueName,leagueId;
    private RelativeLayout adViewHolder;
    private Commercial commercial;
    private Bundle bundle;
    /**
     * Read at construction like teamTerms; a null or empty list makes both banner methods do
     * nothing.
     */
    private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

    //intrestial ads
    private Runnable runnableAdMob, runnable;
    /**
     * onStop removes any pending runnables from these handlers and drops the handler references.
     */
    private Handler handlerInterAdMob, handlerInter ;
    /**
     * Fades from full opacity to 0.2; started on whichever tab was tapped.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Counts tab taps for the whole life of this fragment instance and is never reset, so
     * addClickInterstitial can match a given count only once.
     */
    private int touchCounter = 0;

    /**
     * Concatenated between "GMT" and "00" in every widget URL, so a value of "+02" yields the time
     * zone text "GMT+0200".
     */
    String timeFinal = "";

    /**
     * Order matters here: context and timeFinal must be set before the URL and the odds row are
     * built, and createOdds runs last, once every odds view has been looked up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment's layout
        View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        progressBar = view.findViewById(R.id.progress_web);

        context = view.getContext();
        // Computed once per view creation; tab clicks reuse it instead of recomputing.
        timeFinal = Utils.dayLightSavingTime();


        // Local variable that shadows the field; the fragment must be created with arguments,
        // because a null Bundle makes the next call throw.
        Bundle bundle = getArguments();
        games = bundle.getString("game");

        // May be null; createOdds checks for that instead of this method.
        game = (Games) MyApplication.getInstance().get("homeMatchOdds");

        //Terms For bet dialog
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // The "allLinks" entry must be in the store, otherwise these calls throw.
        leagueName =allLinks.getHomeTournamentName();
        leagueId = allLinks.getHomeMatchTourId();

        // The first load uses a fixed lang parameter, while tab clicks take the language from
        // Settings.getLanguage.
        URL = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=0&match="+games+"&tz=GMT"+timeFinal+"00&apid=7&lang=es";
        // Logs only the match id, not the full URL.
        Log.i("url","match=" + games);
        home = view.findViewById(R.id.main_home);
        headTohead = view.findViewById(R.id.head_to_head);
        statistics = view.findViewById(R.id.statistics);
        news = view.findViewById(R.id.news);
        commentary = view.findViewById(R.id.comentary);

        liveOdds = view.findViewById(R.id.live_odds);
        homeOdd = view.findViewById(R.id.home_odd_button);
        xOdd = view.findViewById(R.id.x_odd_button);
        awayOdd = view.findViewById(R.id.away_odd_button);
        homeOddTxt = view.findViewById(R.id.odd_home);
        xOddTxt = view.findViewById(R.id.odd_x);
        awayOddTxt = view.findViewById(R.id.odd_away);
        selecione = view.findViewById(R.id.selecione);

        webView = view.findViewById(R.id.wvWeb);
        // The custom client toggles the progress bar and replaces error pages while offline.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Sets the color shown behind the page before the first load starts.
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
        webView.loadUrl(URL);


        adViewHolder = view.findViewById(R.id.ad_view_holder);
        // Kept hidden until addSmallBanner decides to fall back to an AdMob banner.
        adViewHolder.setVisibility(View.GONE);

        addSmallBanner(view);
        addInterstitialBanner();

        //Home
        if(Settings.isLoggedIn(view.getContext())) {
            Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()),"700");
        }else {
            Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()),"700");
        }


        // Each tab listener follows the same steps: count the tap for interstitials, animate the
        // tapped view, reload the widget with its wn value and record a statistics event; this one
        // repeats the initial page and its "700" code.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                String url = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=0&match=" + games + "&tz=GMT" + timeFinal + "00&apid=7&lang=" + Settings.getLanguage(context);
                webView.loadUrl(url);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()),"700");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()),"700");
                }
            }
        });

        //HeadToHead
        headTohead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                // Uses wn=6 and reports under "70001".
                String url = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=6&match=" + games + "&tz=GMT" + timeFinal + "00&apid=7&lang=" + Settings.getLanguage(context);
                webView.loadUrl(url);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70001");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "70001");
                }
            }
        });



        //Statistics
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                // Uses wn=4 and reports under "70002".
                String url = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=4&match=" + games + "&tz=GMT" + timeFinal + "00&apid=7&lang=" +Settings.getLanguage(context);
                webView.loadUrl(url);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70002");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "70002");
                }
            }
        });

        //News
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                // Uses wn=1 and reports under "70003".
                String url = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=1&match=" + games + "&tz=GMT" + timeFinal + "00&apid=7&lang=" +Settings.getLanguage(context);
                webView.loadUrl(url);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70003");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "70003");
                }
            }
        });

        //Commentary
        commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                // Uses wn=5 and reports under "70004".
                String url = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=5&match=" + games + "&tz=GMT" + timeFinal + "00&apid=7&lang=" +Settings.getLanguage(context);
                webView.loadUrl(url);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70004");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()),"70004");
                }
            }
        });

        //Odds
        createOdds();

        return view;
    }

    /**
     * After one second, shows the first own banner of type "1" for page "700"; only when none
     * matches does it fall back to AdMob, and an empty or missing list shows nothing.
     */
    private void addSmallBanner(View view) {
        final PictureBanner pictureBanner = view.findViewById(R.id.banner_picture);
        // Posts on a Handler of the calling thread, so the search below runs one second after view
        // creation with the view captured here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(banners != null && banners.size()>0){
                    boolean commercialShowed = false;
                    // Overwritten on every pass, so when no banner matches it holds the status of
                    // the last banner in the list; for a list whose first banner has status "0"
                    // and last has "1", and none for page "700" type "1", the AdMob banner is
                    // shown.
                    String showGoogleAdMob = "";
                    for(int i = 0; i<banners.size(); i++){
                        showGoogleAdMob = banners.get(i).getGoogleAdMobStatus();

                        if(banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")){
                            // The context must be a MainActivity, whose openWeb is passed to the
                            // Commercial.
                            commercial = new Commercial(view.getContext(), banners.get(i), pictureBanner, ((MainActivity)view.getContext()).openWeb);
                            // The loop stops at the first matching banner, so later matches are
                            // ignored.
                            commercial.loadData(5);
                            commercialShowed = true;
                            break;
                        }
                    }

                    // Fall back to an AdMob banner when no own banner is configured for this page
                    if(!commercialShowed && showGoogleAdMob.equals("1")){
                        pictureBanner.setVisibility(View.GONE);
                        adViewHolder.setVisibility(View.VISIBLE);

                        // The AdView is created in code and put into adViewHolder in place of
                        // whatever it held before.
                        AdView mAdView = new AdView(context);
                        mAdView.setAdSize(AdSize.SMART_BANNER);
                        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

                        adViewHolder.removeAllViews();
                        adViewHolder.addView(mAdView);
                        mAdView.loadAd(new AdRequest.Builder().build());
                        // Makes the holder visible again once an ad has loaded.
                        mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adViewHolder.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }, 1000);
    }

    private void addInterstitialBanner() {
    }

    /**
     * Counts the tap, then looks for banners of type "4" on page "700" whose close delay equals
     * the new count. For a close delay of "3" only the third tap qualifies, because the counter
     * keeps rising afterwards. getCloseDelay must hold an integer, otherwise parseInt throws.
     */
    private void addClickInterstitial(){
        touchCounter++;
        //Check interstitial ads
        if(banners!= null && banners.size()>0) {
            for (int i = 0; i < banners.size(); i++) {
                banners.get(i).getGoogleAdMobStatus();

                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
                    Banner bannerAds = banners.get(i);
                    // The close delay holds the number of clicks after which the interstitial is shown
                    if (touchCounter == Integer.parseInt(bannerAds.getCloseDelay())) {
                        // The "gameShowed" entry must be present as a Boolean; a null value fails
                        // on unboxing.
                        boolean gameShowed = (boolean) MyApplication.getInstance().get("gameShowed");
                        if(!gameShowed){
                            new Commercial(getFragmentManager(), banners.get(i)).loadData(0);
                        }
                        // Returns on the first banner whose delay matches, whether or not an
                        // interstitial was shown, so later matching banners are not checked.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Shows the progress bar while a page loads and, when the device is offline, replaces the
     * error page with the "networkProblem" term.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // Page loading finished
            progressBar.setVisibility(View.GONE);

            // Splitting on "?" logs the address without its query string.
            Log.i("link",url.split("\\?")[0]);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

            // Page is loading
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors that occur while the network is available leave the WebView's own error
            // handling in place.
            if (!com.velvitix.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }
        /**
         * Newer Android versions call this overload instead of the one above, and it can also fire
         * for sub-resources; both share the same offline check.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!com.velvitix.settings.Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView view){
            // Loads inline HTML in white text; the "appTerms" map and its "networkProblem" entry
            // must exist, or this throws.
            view.loadData("<html> <font color=\"white\">"+ ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm()+"</font></html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * The row is shown only when game is non-null with flag 2 and getDroidBetGameEnabled is "1";
     * every other case hides both the row and selecione. For each button, an odd of "-" gives a
     * "no odds" message, an existing bet on the match dims the button and gives a "bet already
     * placed" message, and otherwise the tap calls placeBet.
     */
    private void createOdds(){
        // Odds are only shown for games with flag 2
        if(game==null){
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }else if(game.getFlag()!=2){
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }else {
            // Only this label checks "appTerms" for null; the per-button messages below assume the
            // map exists.
            if(((LinkedHashMap) MyApplication.getInstance().get("appTerms"))!=null) {
                selecione.setText(((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ?
                        ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo")).getTerm() : "");
            }

            if(game.getFlag()==2){
                // Odds are shown only when the bet game is enabled
                if(allLinks.getDroidBetGameEnabled().equals("1")) {
                    liveOdds.setVisibility(View.VISIBLE);
                    selecione.setVisibility(View.VISIBLE);

                    // Resets alpha, color and listeners first, so every button starts from the
                    // enabled state before its own case is applied.
                    homeOddTxt.setAlpha(1.0f);
                    xOddTxt.setAlpha(1.0f);
                    awayOddTxt.setAlpha(1.0f);

                    homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                    xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                    awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));

                    homeOdd.setOnClickListener(null);
                    awayOdd.setOnClickListener(null);
                    xOdd.setOnClickListener(null);


                    if(game.getHomeOdd().equals("-")){
                        homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null ?
                                        "No odds to bet!" : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    }else{
                        // A bet on this match was already placed
                        if(((LinkedHashMap) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                            homeOddTxt.setAlpha(0.3f);
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null ?
                                            "Bet already placed!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        }else{
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Odd type 1 is used for the home button, 3 for the draw
                                    // button and 2 for the away button.
                                    placeBet(1);
                                }
                            });
                        }
                    }

                    if(game.getxOdd().equals("-")){
                        xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null ?
                                        "No odds to bet!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    }else{
                        // A bet on this match was already placed
                        if(((LinkedHashMap) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                            xOddTxt.setAlpha(0.3f);
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null ?
                                            "Bet already placed!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        }else {
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    placeBet(3);
                                }
                            });
                        }
                    }

                    if(game.getAwayOdd().equals("-")){
                        awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noOddToBet")==null ?
                                        "No odds to bet!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    }else{
                        // A bet on this match was already placed
                        if(((LinkedHashMap) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                            awayOddTxt.setAlpha(0.3f);
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null ?
                                            "Bet already placed!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        }else {
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    placeBet(2);
                                }
                            });
                        }
                    }

                    // The buttons show team short names and a draw label rather than the odd
                    // values.
                    homeOddTxt.setText(game.getHomeShortName());

                    if(((LinkedHashMap) MyApplication.getInstance().get("appTerms"))!=null) {
                        // Uses the upper-cased "betDraw" term, or "DRAW" if that term is missing;
                        // when "appTerms" is null the text from the layout is kept.
                        xOddTxt.setText(((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ?
                                ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betDraw")).getTerm().toUpperCase()  : "DRAW");
                    }


                    awayOddTxt.setText(game.getAwayShortName());
                }else{
                    liveOdds.setVisibility(View.GONE);
                    selecione.setVisibility(View.GONE);
                }
            }else{
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The branch depends on whether getUserR returns "0". With "0", every path opens
     * PlaceBetDialog, and none opens if getDroidRealBet is neither "1" nor "0". Otherwise an empty
     * nickname leads to the age verification dialog first, and verified users get a dialog chosen
     * by getDroidRealBet, the active-from date and getDroidBetPopup.
     */
    public void placeBet(int oddType){
        if (Settings.getUserR(context).equals("0")) {
            //fake bet accounts
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date d = new Date();
                Calendar.getInstance();
                Date date2 = new Date();
                try {
                    // A parse failure is swallowed and d keeps the Date created just above.
                    d= format.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                // An empty active-from date counts as already active.
                if(allLinks.getActiveRealBetFromDate().equals("") || date2.after(d)){
                    placeBetDialog = new PlaceBetDialog(context, game,teamTerms, oddType,leagueName, leagueId);
                    placeBetDialog.showDialog();
                }else{
                    new PlaceBetDialog(context, game, teamTerms, oddType,leagueName, leagueId).showDialog();
                }
            }else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, game, teamTerms, oddType,leagueName, leagueId).showDialog();
            }
        }else {
            //real bet account
            if (!Settings.getUserR(context).equals("0")) {
                //check if account is verified
                if (Settings.getNickName(context).equals("")) {
                    // The context must be a MainActivity for this cast to work.
                    verification18Dialog = new Verification18Dialog(((MainActivity) context), game, teamTerms,oddType,leagueName, leagueId);
                    verification18Dialog.showDialog();
                } else {
                    if (allLinks.getDroidRealBet().equals("1")) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = new Date();
                        Calendar.getInstance();
                        Date date2 = new Date();
                        try {
                            d= format.parse(allLinks.getActiveRealBetFromDate());
                        } catch (Exception e) {
                        }

                        if(allLinks.getActiveRealBetFromDate().equals("") || date2.after(d)){
                            // "1" always chooses GameBetDialog and "0" always chooses
                            // PlaceBetDialog; any other value is read as a bet-count threshold
                            // below.
                            if (allLinks.getDroidBetPopup().equals("1")) {
                                gameBetDialog = new GameBetDialog(context, game,teamTerms, oddType, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            }else if(allLinks.getDroidBetPopup().equals("0")){
                                placeBetDialog = new PlaceBetDialog(context, game,teamTerms, oddType, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            } else{
                                // Compares the threshold with the user's bet count: with a
                                // threshold of "5", a count of "6" gives GameBetDialog and a count
                                // of "5" gives PlaceBetDialog. A non-numeric value on either side
                                // throws NumberFormatException.
                                if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                                    gameBetDialog = new GameBetDialog(context, game,teamTerms, oddType, leagueName, leagueId);
                                    gameBetDialog.showDialog();
                                } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                                    placeBetDialog = new PlaceBetDialog(context, game,teamTerms, oddType, leagueName, leagueId);
                                    placeBetDialog.showDialog();
                                }
                            }
                        }else{
                            // Before the active-from date is reached, the plain PlaceBetDialog is
                            // shown.
                            new PlaceBetDialog(context, game,teamTerms, oddType, leagueName, leagueId).showDialog();
                        }
                    }else if (allLinks.getDroidRealBet().equals("0")) {
                        new PlaceBetDialog(context, game,teamTerms, oddType, leagueName, leagueId).showDialog();
                    }
                }
            }
        }
    }

    /**
     * Dims all three odds buttons and swaps their listeners for the "bet already placed" message
     * once this match id is in "betMatchIds". It never re-enables buttons, and it needs game to be
     * non-null.
     */
    public void refreshPicks(){
        if(((LinkedHashMap) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
            homeOddTxt.setAlpha(0.3f);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null ?
                            "Bet already placed!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                    showDefaultNotification(message);
                }
            });
            xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null ?
                            "Bet already placed!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                    showDefaultNotification(message);
                }
            });
            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String message = ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null ?
                            "Bet already placed!"  : ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                    showDefaultNotification(message);
                }
            });
        }
    }

    //Notification
    public void showDefaultNotification(String notificationMessage){
        // The MainActivity notification view acts as a gate: a message is shown only while that
        // view is GONE, so calls made while a message is visible are dropped.
        if(((MainActivity)context).notification.getVisibility()==View.GONE) {
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, notificationMessage,
                    (Long)MyApplication.getInstance().get("notificationHeight"),
                    (Integer)MyApplication.getInstance().get("tNoteSize"), ((MainActivity)context).notification, 2000, 500);

            // Hides the view again after 2500 ms, which lets the next message through.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    @Override
    public void onStop () {
        super.onStop();
        // Removes pending runnables before dropping each handler, so nothing posted through them
        // runs after the fragment stops.
        if (handlerInterAdMob!=null) {
            if (runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }

        if (handlerInter!=null) {
            if (runnable != null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores itself under the "fragment" key on every resume, replacing whatever fragment was
        // stored there before.
        MyApplication.getInstance().set("fragment",this);
    }
}
