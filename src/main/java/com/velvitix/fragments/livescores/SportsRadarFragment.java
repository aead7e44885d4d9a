/*
 * Shows a match's widget pages in a WebView: five image tabs each load a different widget page for
 * the same match ID and language, and a row of three bet buttons serves the game passed in the
 * arguments. onCreateView reads the arguments, loads the first page, wires the tabs, then calls
 * addSmallBanner and createOdds. Each tab tap first runs addClickInterstitial, whose tap counter
 * decides when a full-screen commercial opens. Bet taps go through placeBet, which picks a dialog
 * from the user's ids, nickname and the AllLinks switches. Banners, app terms, bet match IDs and
 * flags come from the MyApplication key-value store.
 */
package com.velvitix.fragments.livescores;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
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

public class SportsRadarFragment extends Fragment {

    private WebView webView;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;
    protected LinearLayout liveOdds;
    private ProgressBar progressBar;
    /**
     * One fade from full opacity to 0.2, shared by all five tabs and played on whichever tab was
     * tapped.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Match ID taken from the "game" argument; it goes into every widget page address built in
     * this class.
     */
    private String matchId;
    private Context context;
    /**
     * Full game object from the "full_game" argument; createOdds and the bet dialogs read its
     * flag, odds, short names and match ID.
     */
    private Games game;
    private String URL;
    private String lang;
    /**
     * Read from the application store when the fragment object is constructed, before onCreateView
     * runs; createOdds and placeBet read its switches.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    private RelativeLayout adViewHolder;
    /**
     * Counts tab taps across all five tabs for the life of this fragment object and is never
     * reset, so each banner close delay can match at most once.
     */
    private int touchCounter = 0;
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private String leagueName;
    private GameBetDialog gameBetDialog;
    private String leagueId;
    /**
     * Filled at construction and read again in onCreateView, so the list used is the one in the
     * store when the view is created.
     */
    private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
    private Commercial commercial;
    /**
     * Starts empty and is set in onCreateView before any address is built; it is appended straight
     * after the match ID.
     */
    private String timeFinal = "";

    /**
     * Shows the bar and resets progress when a page starts, and hides the bar once it finishes.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
            Log.i("link", url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must provide every view looked up below, because the lookups are used without
        // null checks.
        View view = inflater.inflate(
                R.layout.fragment_sports_radar, container, false);

        progressBar = view.findViewById(R.id.progress_web);

        // Filled before the first address is built, because the address appends this suffix right
        // after the match ID.
        timeFinal = Utils.dayLightSavingTime();
        lang = Settings.getLanguage(view.getContext());
        context = view.getContext();

        // The fragment must be created with an arguments bundle; the next lines read it without a
        // null check.
        Bundle bundle = getArguments();

        matchId = bundle.getString("game");
        // May be null; createOdds then hides the bet row and selection text.
        game = (Games) bundle.getSerializable("full_game");
        leagueName = bundle.getString("league_name");

        // The first page load uses wn=0, the same address the main home tab rebuilds, so tapping
        // that tab reloads the start page.
        URL = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=0&match=" + matchId + timeFinal
                + "&apid=7&lang=" + lang;
        Log.i("url", URL);
        ImageView mainHome = view.findViewById(R.id.main_home);
        ImageView headToHead = view.findViewById(R.id.head_to_head);
        ImageView statistics = view.findViewById(R.id.statistics);
        ImageView news = view.findViewById(R.id.news);
        ImageView comment = view.findViewById(R.id.comentary);

        liveOdds = view.findViewById(R.id.live_odds);
        homeOdd = view.findViewById(R.id.home_odd_button);
        xOdd = view.findViewById(R.id.x_odd_button);
        awayOdd = view.findViewById(R.id.away_odd_button);
        homeOddTxt = view.findViewById(R.id.odd_home);
        xOddTxt = view.findViewById(R.id.odd_x);
        awayOddTxt = view.findViewById(R.id.odd_away);
        selecione = view.findViewById(R.id.selecione);

        webView = view.findViewById(R.id.wvWeb);
        // Set before any loadUrl so the progress bar shows and hides for the very first page too.
        webView.setWebViewClient(new MyWebViewClient());

        adViewHolder = view.findViewById(R.id.ad_view_holder);

        // Starts hidden; addSmallBanner shows it only when it falls back to a Mobile Ads banner.
        adViewHolder.setVisibility(View.GONE);

        // Refreshes the list read at construction so both banner methods below see the current
        // store contents.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // Banner setup is posted with a 1000 ms delay inside this call, so it runs after
        // onCreateView has returned the view.
        addSmallBanner(view);
        addInterstitialBanner();

        // Logged-in users are reported with the getUserR id and others with the getUserD id; each
        // tab below repeats this with its own stat code.
        if (Settings.isLoggedIn(view.getContext())) {
            Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "700");
        } else {
            Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "700");
        }

        // JavaScript and DOM storage are switched on before loadUrl, so the first page already
        // runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The gray background also shows while a page is still loading.
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_gray_color));
        webView.loadUrl(URL);

        mainHome.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap is counted before the page loads, so the interstitial check sees this
                // tap in its total.
                addClickInterstitial();
                v.startAnimation(animation);
                // Same address as the first load, so this tab returns the view to the starting
                // widget page.
                String link = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=0&match="
                        + matchId + timeFinal
                        + "&apid=7&lang=" + lang;
                webView.loadUrl(link);

                // Uses the same stat code as the first load in onCreateView, so a reload of the
                // start page is counted the same way.
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "700");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "700");
                }
            }
        });

        headToHead.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                // Only the wn value differs between tabs; match ID, time suffix and language are
                // shared.
                String link = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=6&match="
                        + matchId + timeFinal
                        + "&apid=7&lang=" + lang;
                webView.loadUrl(link);

                if (Settings.isLoggedIn(view.getContext())) {
                    // Each tab reports its own stat code, so taps can be told apart from the
                    // initial page load.
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70001");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "70001");
                }
            }
        });

        statistics.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                // The statistics tab sends wn=4; the other parameters stay the same as on every
                // tab.
                String link = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=4&match="
                        + matchId + timeFinal
                        + "&apid=7&lang=" + lang;
                webView.loadUrl(link);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70002");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "70002");
                }
            }
        });

        news.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                // The news tab sends wn=1; the other parameters stay the same as on every tab.
                String link = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=1&match="
                        + matchId + timeFinal
                        + "&apid=7&lang=" + lang;
                webView.loadUrl(link);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70003");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "70003");
                }
            }
        });

        comment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                // The comentary tab sends wn=5; the other parameters stay the same as on every
                // tab.
                String link = "http://widgets.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=5&match="
                        + matchId + timeFinal
                        + "&apid=7&lang=" + lang;
                webView.loadUrl(link);

                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "70004");
                } else {
                    Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "70004");
                }
            }
        });

        // Keeps the screen on while this fragment is shown; onPause clears the same flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runs last, after all views are found, because it writes to the odds row views.
        createOdds();

        return view;
    }

    /**
     * Pairs of handler and runnable that onStop cancels and clears when both are set.
     */
    private Handler handlerInterAdMob;
    private Runnable runnableAdMob;
    private Handler handlerInter;
    private Runnable runnable;

    /**
     * Chooses one of three outcomes one second after the call: a picture commercial for page
     * "700", a Mobile Ads banner, or a collapsed banner view. The view's context must be a
     * MainActivity for the cast when a picture banner is found.
     */
    private void addSmallBanner(final View view) {
        final PictureBanner smallBanner = view.findViewById(R.id.banner_picture);

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Turns true when any picture banner for page "700" is found, which blocks the
                // Mobile Ads fallback.
                boolean pleaseShow = false;
                String googleAdMobStatus = "";
                if (banners.size() > 0) {
                    for (int i = 0; i < banners.size(); i++) {
                        // Overwritten on every pass, so after the loop it holds the status of the
                        // last banner in the list, not of a matching one.
                        googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                        if (banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")) {//picture banner
                            // Every matching banner builds a new Commercial into the same view and
                            // field, so the last match in the list is the one kept.
                            commercial = new Commercial(view.getContext(), banners.get(i), smallBanner, ((MainActivity) view.getContext()).openWeb);
                            commercial.loadData(5);
                            pleaseShow = true;
                        }
                    }

                    // Example: a list of two banners, neither with page "700" and type "1", and
                    // the last has status "1"; the picture view is hidden and an ad banner is
                    // added instead.
                    if (googleAdMobStatus.equals("1") && !pleaseShow) {
                        smallBanner.setVisibility(View.GONE);
                        adViewHolder.setVisibility(View.VISIBLE);
                        final AdView adView = new AdView(context);

                        adView.setAdSize(AdSize.SMART_BANNER);
                        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                        // Clears the holder first so a repeated call never stacks two ad views.
                        adViewHolder.removeAllViews();
                        adViewHolder.addView(adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                        adView.setAdListener(new AdListener() {

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Shows the holder again once the ad has loaded.
                                adViewHolder.setVisibility(View.VISIBLE);
                            }

                        });
                    }
                } else {
                    // With an empty list the picture view is collapsed to zero height rather than
                    // hidden.
                    smallBanner.getLayoutParams().height = 0;
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Set current Fragment
        MyApplication.getInstance().set("fragment", this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A handler is cleared even when its runnable is null, so a second onStop does nothing for
        // it.
        if (handlerInterAdMob != null) {
            if (runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }

        if (handlerInter != null) {
            if (runnable != null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }

    }

    private void addInterstitialBanner() {
    }

    /**
     * Counts the tab taps and shows the first type "4" banner of page "700" whose close delay
     * equals the count, unless a game has already been shown.
     */
    private void addClickInterstitial() {
        touchCounter++;
        // A null or empty list only advances the counter.
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")
                        && touchCounter == Integer.parseInt(banners.get(i).getCloseDelay())) {
                    // When the "gameShowed" flag is set the commercial is skipped, yet the method
                    // still returns, so later banners with the same delay are not tried for this
                    // tap.
                    if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                        new Commercial(getFragmentManager(), banners.get(i)).loadData(0);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Fills the bet row from the game. The selection text depends on the game flag, but the row is
     * shown only when the flag is 2 and getDroidBetGameEnabled is "1"; every other case, including
     * a null game, hides both the row and the text.
     */
    private void createOdds() {
        if (game != null) {
            // Flag 2 uses the "homeGameBetInfo" term, or an empty text when that term is missing.
            if (game.getFlag() == 2) {
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
                }
            } else if (game.getFlag() == 1) {
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
                }
            }

            if (game.getFlag() == 2) {
                if (allLinks.getDroidBetGameEnabled().equals("1")) {
                    liveOdds.setVisibility(View.VISIBLE);
                    selecione.setVisibility(View.VISIBLE);
                    // Resets alpha, color and listeners first, so a repeated call starts each
                    // button from the same active state before applying the checks below.
                    homeOddTxt.setAlpha(1.0f);
                    xOddTxt.setAlpha(1.0f);
                    awayOddTxt.setAlpha(1.0f);
                    homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                    xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                    awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                    homeOdd.setOnClickListener(null);
                    awayOdd.setOnClickListener(null);
                    xOdd.setOnClickListener(null);
                    // A "-" odd grays the button, and a tap only shows the "noOddToBet" message,
                    // or "No odds to bet!" when that term is missing.
                    if (game.getHomeOdd().equals("-")) {
                        homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        homeOdd.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        // When the match ID is in the "betMatchIds" map, the button is dimmed to
                        // 0.3 alpha and a tap shows the "betAlreadyExists" message instead of
                        // betting.
                        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                            homeOddTxt.setAlpha(.3f);
                            homeOdd.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        } else {
                            homeOdd.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Home sends bet type 1; away sends 2 and the draw button
                                    // sends 3.
                                    placeBet(1);
                                }
                            });
                        }
                    }

                    // The draw button follows the same three cases as the home button.
                    if (game.getxOdd().equals("-")) {
                        xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        xOdd.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                            xOddTxt.setAlpha(.3f);
                            xOdd.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        } else {
                            xOdd.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    placeBet(3);
                                }
                            });
                        }
                    }

                    // The away button follows the same three cases as the home button.
                    if (game.getAwayOdd().equals("-")) {
                        awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                        awayOdd.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(message);
                            }
                        });
                    } else {
                        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                            awayOddTxt.setAlpha(.3f);
                            awayOdd.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(message);
                                }
                            });
                        } else {
                            awayOdd.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    placeBet(2);
                                }
                            });
                        }
                    }

                    // Buttons are labeled with team short names and the draw term; the odd values
                    // themselves are not shown.
                    homeOddTxt.setText(game.getHomeShortName());
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                        // The draw label is the "betDraw" term in upper case, or "DRAW" when the
                        // term is missing; with no terms map at all the label keeps its layout
                        // text.
                        xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
                    }
                    awayOddTxt.setText(game.getAwayShortName());
                } else {
                    liveOdds.setVisibility(View.GONE);
                    selecione.setVisibility(View.GONE);
                }

            } else {
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }
        } else {
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }


    }


    /**
     * Picks the dialog for a tap on a bet button. A getUserR id of "0" always leads to
     * PlaceBetDialog when getDroidRealBet is "1" or "0". Any other id needs a nickname first, else
     * Verification18Dialog opens. With a nickname, the date check and getDroidBetPopup choose
     * between GameBetDialog and PlaceBetDialog. A getDroidRealBet value other than "0" or "1"
     * opens nothing.
     */
    public void placeBet(int betType) {

        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                // Parses the active-from value in yyyy-MM-dd form; a parse failure is swallowed
                // and leaves the date at the time of the call.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();
                Calendar c = Calendar.getInstance();
                Date d = new Date();
                try {
                    date1 = format.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e1) {
                }
                // Both outcomes of this check open a PlaceBetDialog; only the first keeps it in
                // the placeBetDialog field.
                if (allLinks.getActiveRealBetFromDate().equals("") || d.after(date1)) {
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            if (Settings.getNickName(context).equals("")) {
                // An empty nickname sends the user to Verification18Dialog with the same bet
                // details, so no bet dialog opens on this tap.
                verification18Dialog = new Verification18Dialog((MainActivity) context, game, teamTerms, betType, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    Calendar c = Calendar.getInstance();
                    Date d = new Date();
                    try {
                        // A parse failure is swallowed and leaves date at the time of the call.
                        date = format.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }
                    // The popup switch counts only when the active-from value is empty or already
                    // past; otherwise a PlaceBetDialog opens.
                    if (allLinks.getActiveRealBetFromDate().equals("") || d.after(date)) {
                        // "1" always opens GameBetDialog and "0" always opens PlaceBetDialog; any
                        // other value is read as a number to compare with the user's bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else {
                            // Example: popup "5" and 7 user bets gives 5 < 7, so GameBetDialog
                            // opens; with 5 bets, 5 >= 5 opens PlaceBetDialog. A value that is not
                            // a number makes Integer.parseInt throw.
                            if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                                gameBetDialog = new GameBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                                placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }
                        }
                    } else {
                        new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the keep-screen-on flag set in onCreateView, so it lasts only while this fragment
        // is in front.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows a message in the host activity's notification view; the context must be a
     * MainActivity. While the view is already visible a new message is dropped, not queued.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            // Uses the error style, with the height and text size read from the application store.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("tNoteSize"), ((MainActivity) context).notification, 2000, 500);
            // Hides the view after 2000 + 500 ms, the same two numbers passed to makeNotification,
            // so the view is free for the next message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2000 + 500);
        }
    }

    /**
     * Once the game's match ID is in "betMatchIds", dims all three buttons to 0.3 alpha and
     * replaces their listeners with the "betAlreadyExists" message. If the ID is not there, the
     * buttons are left as they are.
     */
    public void refreshPicks() {

        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                .containsKey(String.valueOf(game.getMatchID()))) {
            homeOddTxt.setAlpha(.3f);
            homeOdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Falls back to "Bet already placed!" when the term is missing, the same text
                    // createOdds uses.
                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(message);
                }
            });
            xOddTxt.setAlpha(.3f);
            xOdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(message);
                }
            });
            awayOddTxt.setAlpha(.3f);
            awayOdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(message);
                }
            });

        }
    }
}
