/*
 * The app's main screen: a navigation drawer beside one fragment container, whose content is
 * swapped by drawer item ids or handed to a web view or browser tab. onCreate either sends the
 * user back to the splash screen when Util.chekingData() is true, or builds the toolbar, drawer,
 * greeting, avatar download, push-token upload and home fragment. Much shared state travels
 * through MyApplication's key-value store under keys such as "appTerms", "allLinks", "wParser" and
 * "redownloadData". onStop flags a data reload when the whole app goes to the background, and
 * onResume acts on that flag. The openingWeb flag keeps a trip to a browser tab from counting as
 * going to the background.
 */
package com.velvitix.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.commericalmeritum.OpenWeb;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.SendUserStat;
import com.dinamicmeritummenu.activities.CreateDrawerAdapter;
import com.dinamicmeritummenu.pojo.AppTerm;
import com.dinamicmeritummenu.pojo.HandleFragments;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.main.AsyncResponsePush;
import com.esports.service.main.SendToken;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.facebook.login.LoginManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvitix.R;
import com.velvitix.data.download.DownloadFacebookProfilePicture;
import com.velvitix.data.download.FacebookPictureResponse;
import com.velvitix.data.download.Redownload;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.LoginLogoutDialog;
import com.velvitix.data.objectclasses.MenuItem;
import com.velvitix.fantasygame.DownloadUserBets;
import com.velvitix.fragments.ContactUsFragment;
import com.velvitix.fragments.NewsFragment;
import com.velvitix.fragments.TvFragment;
import com.velvitix.fragments.aboutus.ChampionshipFragment;
import com.velvitix.fragments.aboutus.ClubFragment;
import com.velvitix.fragments.aboutus.PartnersFragment;
import com.velvitix.fragments.aboutus.PrediosFragment;
import com.velvitix.fragments.aboutus.theclub.AmatersFragment;
import com.velvitix.fragments.aboutus.theclub.CentroFragment;
import com.velvitix.fragments.aboutus.theclub.DirectivaFragment;
import com.velvitix.fragments.aboutus.theclub.MarketingFragment;
import com.velvitix.fragments.aboutus.theclub.OficialesFragment;
import com.velvitix.fragments.academy.ChildrenFootballAcademy;
import com.velvitix.fragments.academy.FootballAcademyFragment;
import com.velvitix.fragments.academy.FootballAcademyFragmentReclyerView;
import com.velvitix.fragments.home_swipe.NewsHomeFragment;
import com.velvitix.fragments.livescores.LiveScoresFragment;
import com.velvitix.fragments.playersmanagers.ManagerFragment;
import com.velvitix.fragments.playersmanagers.PlayersFragment;
import com.velvitix.fragments.predicitions.PredictionsFragment;
import com.velvitix.fragments.socios.SociosFragment;
import com.velvitix.fragments.standings.LeaguesFragment;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.pushnotifications.NotificationUtils;
import com.velvitix.quiz.QuizLoginDialog;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own push-response, profile-picture, fragment-handling and web-opening callback, so
 * background tasks and the drawer adapter report back to this activity.
 */
public class MainActivity extends AppCompatActivity implements AsyncResponsePush, FacebookPictureResponse, HandleFragments, OpenWeb {
    public Activity activity;
    private CreateDrawerAdapter createDrawerAdapter;
    private HashMap<MenuItem, List<MenuItem>> childs;
    private List<MenuItem> headers;
    /**
     * Field initializers read the application store when the instance is constructed, before
     * onCreate runs, so these values are whatever was stored at that moment and may be null.
     */
    private WraperParser wraperParser = (WraperParser) MyApplication.getInstance().get("wParser");
    DrawerLayout drawer;
    private BroadcastReceiver broadcastReceiver;
    private ImageView ivAvatar;
    private PopupWindow pw;
    CoordinatorLayout frame;
    private Context context;
    private NoInternetDialog noInternetDialog;
    private View view;
    private Redownload redownload;
    private TextView tvNameOfUser;
    private LoginLogoutDialog loginLogoutDialog;
    AlphaAnimation buttonClick;
    private Bundle bundle;
    public FragmentManager fragmentManager;
    /**
     * Holds the content fragment most recently put into R.id.fragment_main; each navigation
     * replaces it with a new instance.
     */
    private Fragment fragment = new Fragment();

    long diff;
    /**
     * Wall-clock milliseconds captured in onStart; onStop subtracts this to get how long the
     * screen was started.
     */
    long currentTime;



    /**
     * Pops every back-stack entry added with addToBackStack(null), inclusively, and leaves named
     * entries such as "first_fragment" in place. popBackStack only queues the pop, so the entry
     * count does not shrink inside the loop. For a stack [first_fragment, null, null], pops are
     * queued for indexes 1 and 2, and after they run only the home entry is left. fragmentManager
     * must already be set; showHomeScreenFragment does that during onCreate.
     */
    private void clearFragmentBackStack() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
                if (entry.getName() == null) {
                    fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Set to this in onCreate so other code can reach the activity's openWeb through the interface
     * type.
     */
    public OpenWeb openWeb;
    private int counter = 0;

    /**
     * Fades a tapped drawer view from full opacity to 20%; openFragment starts it on the view
     * passed in for each handled id.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    /**
     * Passed to CreateDrawerAdapter so drawer taps come back to openFragment on this activity.
     */
    private HandleFragments delegate = this;
    /**
     * The app terms copied into the drawer library's own AppTerm type, keyed as in "appTerms";
     * rebuilt by refreshMenu.
     */
    private LinkedHashMap<String, AppTerm> termsForModul;


    /**
     * Read once from the store; onCreate checks the store for "appTerms" before using this map for
     * the greeting.
     */
    LinkedHashMap<String, com.velvitix.data.objectclasses.AppTerm> appTerms = (LinkedHashMap<String, com.velvitix.data.objectclasses.AppTerm>) MyApplication.getInstance().get("appTerms");
    AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

    /**
     * Set in onCreate to "7" when notifications are enabled, otherwise "0", and sent along with
     * the push token by SendToken.
     */
    String pushValue = "";

    //Class for downloading all user's bets
    public DownloadUserBets downloadUserBets;
    //View notification popup
    public RelativeLayout notification;
    /**
     * Lets onResume start the bet download only once after each return from the background; onStop
     * sets it back to true.
     */
    private boolean firstTimeInApp = true;


    /**
     * Locked closed, the drawer cannot be opened by swiping or by the toggle until
     * unLockNavigationDrawer is called.
     */
    public void lockNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unLockNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Receives the result of the SendToken task started in onCreate; it is only logged, and the
     * returned value is null.
     */
    @Override
    public String beginPushResponse(String output) {
        Log.i("push_response", output);
        return null;
    }

    boolean pushEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // When this check is true the activity finishes and relaunches the splash screen, and none
        // of the setup in the else branch runs. Calling finish() from onCreate makes the system go
        // straight to onDestroy, so onStart, onResume and onStop do not run for this instance.
        if (Util.chekingData()) {
            Intent myIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(myIntent);
        } else {
            // The content root's window token is what the keyboard-hiding calls below and in
            // onResume use.
            view = getWindow().getDecorView().findViewById(android.R.id.content);
            buttonClick = new AlphaAnimation(1f, 0.2f);
            openWeb = this;
            activity = this;
            headers = new ArrayList<>();
            childs = new HashMap<>();
            redownload = MyApplication.getInstance().getRedownload();
            context = this;
            // Publishes this activity in the application store under "guestContext" for code that
            // reads it from there.
            MyApplication.getInstance().set("guestContext", context);
            loginLogoutDialog = new LoginLogoutDialog((Activity) context, getSupportFragmentManager());


            drawer = findViewById(R.id.drawer_layout);
            // No scrim is drawn, because the content is moved sideways with the drawer (see
            // onDrawerSlide) rather than dimmed under it.
            drawer.setScrimColor(Color.TRANSPARENT);
            notification = findViewById(R.id.rlSplashScreenMessageNotification);

            // Util.isNotificationEnabled picks which value is reported with the token below.
            pushValue = Util.isNotificationEnabled(this.context) ? "7" : "0";

            ivAvatar = findViewById(R.id.user_picture);
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
             frame = findViewById(R.id.coordiantor);

            //hide keyboard
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

                // Besides the standard toggle handling, closing the drawer dismisses the popup
                // held in pw if one exists.
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(view);
                    supportInvalidateOptionsMenu();
                    if (pw != null)
                        pw.dismiss();
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // The keyboard is hidden only when the input method is currently accepting
                    // text.
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                    }
                    supportInvalidateOptionsMenu();
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);

                    // Hides the keyboard using the content root's token on every slide step, then
                    // again below with the drawer's own token if input is still accepting text.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // The content is pushed right by the visible part of the drawer. With a drawer
                    // 600 px wide and slideOffset 0.5, the frame moves 300 px; at offset 1.0 it
                    // sits fully beside the open drawer, and at 0 it is back in place.
                    float moveFactor = (drawerView.getWidth() * slideOffset);

                    frame.setTranslationX(moveFactor);


                    // Keeps the drawer drawn above the translated content frame, and the layout
                    // request applies the new order.
                    drawer.bringChildToFront(drawerView);
                    drawer.requestLayout();

                    //Hide keyboard when slide drawer
                    if (inputMethodManager.isAcceptingText()) {
                        inputMethodManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                    }
                }
            };
            drawer.addDrawerListener(toggle);
            // Aligns the toolbar's drawer icon with whether the drawer starts open or closed.
            toggle.syncState();
            // Builds the drawer adapter from the stored terms and parser; nothing is built if
            // either is missing from the store.
            refreshMenu();

            //show greeting with user name
            tvNameOfUser = findViewById(R.id.tvNameOfUser);
            tvNameOfUser.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            // Guests see the "holaGuest" term and signed-in users see the "holaUser" term followed
            // by their stored name, with English fallbacks when a term is missing. If no terms are
            // stored at all, the text view keeps its layout default.
            if (MyApplication.getInstance().get("appTerms") != null) {
                if (!Settings.isLoggedIn(getApplicationContext())) {

                    if (appTerms.get("holaGuest") == null) {
                        tvNameOfUser.setText("Hello Guest");
                    } else {
                        tvNameOfUser.setText(appTerms.get("holaGuest").getTerm());
                    }

                } else {

                    if (appTerms.get("holaUser") == null) {
                        tvNameOfUser.setText("Hello");
                    } else {
                        tvNameOfUser.setText(appTerms.get("holaUser").getTerm() + ", " + Settings.getName(getApplicationContext()));
                    }
                }
            }


            // A stored value of "0" means there is no profile picture; any other value is handed
            // to the download task, which delivers the bitmap to returnPicture.
            if (!com.velvitix.settings.Settings.getFacebookProfilePicture(getApplicationContext()).equals("0")) {
                DownloadFacebookProfilePicture downloadFacebookProfilePicture = new DownloadFacebookProfilePicture();
                downloadFacebookProfilePicture.facebookPictureResponse = this;
                downloadFacebookProfilePicture.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, com.velvitix.settings.Settings.getFacebookProfilePicture(getApplicationContext()));
            }

            RelativeLayout navigation_header = findViewById(R.id.navigation_header);
            navigation_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the drawer header opens the login/logout dialog, whichever state the
                    // user is in.
                    loginLogoutDialog.showDialog();
                }
            });


            final ImageView ivRankings = findViewById(R.id.rankings_button);
            ivRankings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    v.startAnimation(buttonClick);
                    // The rankings screen is pushed as an unnamed entry after the unnamed entries
                    // are cleared. Because of that, the next navigation pops it, and only the home
                    // entry stays beneath it.
                    fragment = new LeaguesFragment();
                    clearFragmentBackStack();
                    fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });


            // Checked again after setup; when true, the activity finishes and the splash screen is
            // started.
            if (Util.chekingData()) {
                Intent myIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
                finish();
                startActivity(myIntent);
            }

            // A stored user id other than "0" starts the user's bet download on the thread pool.
            if (!Settings.getUserR(this).equals("0")) {

                downloadUserBets = new DownloadUserBets(this);
                downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                Log.i("download_userbet_data", "download_userbet_data");

            }
            // Sets fragmentManager and shows home; openFragment, clearFragmentBackStack and
            // onBackPressed all rely on fragmentManager being set here.
            showHomeScreenFragment();



            // Sends the stored registration token together with pushValue; the task reports back
            // through beginPushResponse because asyncResponsePush is set to this.
            SendToken sendToken = new SendToken(getApplicationContext(), "7", com.velvitix.settings.Settings.getRegIdToken(context), pushValue);
            sendToken.asyncResponsePush = this;
            sendToken.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // On a "registrationComplete" broadcast, the device is subscribed to the Firebase
            // Messaging topic "global". The receiver is registered in onResume and unregistered in
            // onPause, so broadcasts are only handled while the activity is resumed.
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if (intent.getAction().equals("registrationComplete")) {

                        FirebaseMessaging.getInstance().subscribeToTopic("global");

                    } else if (intent.getAction().equals("pushNotification")) {
                        String message = intent.getStringExtra("message");


                    }
                }
            };
            // Prepares the bet dialog with the links read from the store when the activity was
            // constructed.
            Util.setupBetDialog(context, allLinks);
        }
    }


    /**
     * This runs only for configuration changes the activity handles itself. It recreates the
     * activity, so the new layout gets its toolbar, drawer, listeners and fragment again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreate();
    }

    /**
     * The home entry is the only one named "first_fragment". Because of that,
     * clearFragmentBackStack keeps it and onBackPressed never pops below it. The fragment is also
     * stored under "fragment" in the application store.
     */
    private void showHomeScreenFragment() {
        fragment = new NewsHomeFragment();
        MyApplication.getInstance().set("fragment", fragment);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("first_fragment").commit();
    }

    @Override
    public void returnPicture(Bitmap picture) {
        ivAvatar.setImageBitmap(picture);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to the activity ends any trip to a browser tab, so onStop's background
        // handling applies again from here on.
        openingWeb = false;
        if (downloadUserBets != null) {
            if (downloadUserBets.betResultDialog != null) {
                downloadUserBets.betResultDialog.removeDialog();
            }
        }
        final InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);


        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


        // The drawer is closed on every resume, which also closes it after coming back from a
        // custom tab opened from the drawer.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }

        // The stored value is cast and unboxed, so "redownloadData" must hold a Boolean whenever
        // the activity resumes.
        if ((Boolean) MyApplication.getInstance().get("redownloadData")) {
            // A signed-in user whose stored user id is not numeric is signed out. This clears the
            // login flag, bet count, nickname, cached bets and bet match ids, the Facebook
            // session, and the stored picture flag.
            if(Settings.isLoggedIn(context) && !Util.isNumeric(Settings.getUserR(context))){
                Settings.setLoggedIn(context, false);
                Settings.setLoggedIn(context,false);
                com.velvitix.settings.Settings.setNumberUserBets(context,"0");
                Settings.setNickName(context,"");
                MyApplication.getInstance().set("userBets", new ArrayList<>());
                LinkedHashMap<String, Object> betMatchIds = new LinkedHashMap<>();
                MyApplication.getInstance().set("betMatchIds", betMatchIds);
                LoginManager.getInstance().logOut();
                if (!com.velvitix.settings.Settings.getFacebookProfilePicture(context).equals("0")) {
                    com.velvitix.settings.Settings.setFacebookProfilePicture(context, "0");
                }
            }
            // Users with an id other than "0" get their data reloaded, and the first resume after
            // a trip to the background also restarts the bet download. Users with id "0" keep the
            // reload flag set and are moved to GuestActivity.
            if (!Settings.getUserR(context).equals("0")) {

                redownload.downloadData();
                if (firstTimeInApp) {
                    firstTimeInApp = false;
                    downloadUserBets = new DownloadUserBets(this);
                    downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    Log.i("download_userbet_data", "download_userbet_data");
                }
            }else{
                MyApplication.getInstance().set("redownloadData", true);
                Intent intent = new Intent(context, GuestActivity.class);
                finish();
                startActivity(intent);
            }
        }


        // One receiver is registered for both actions; each registration carries its own filter.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("pushNotification"));
        NotificationUtils.clearNotifications(getApplicationContext());



    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }


    @Override
    protected void onStart() {

        // The start time is taken before the data check, so onStop measures from here even if the
        // activity is about to redirect.
        currentTime = System.currentTimeMillis();

        if (Util.chekingData()) {
            Intent myIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(myIntent);
        }

        super.onStart();

    }



    /**
     * Set by openWeb on the custom-tab path and by openLink for external links. While true, onStop
     * skips the background handling; onResume clears it.
     */
    public boolean openingWeb = false;

    @Override
    protected void onStop() {
        super.onStop();

        // Any login dialog is removed whenever the activity stops.
        loginLogoutDialog.removeDialog();
        if (!(openingWeb)) {
            // Only when the whole app is in the background, no web trip is in progress and no
            // YouTube playback is active: the next resume is flagged to reload data and bets, and
            // impression, click and usage stats are sent if a network is connected.
            if (NotificationUtils.isAppIsInBackground(MainActivity.this)) {
                if(!MyApplication.getInstance().isYoutubeActive()) {
                    MyApplication.getInstance().set("redownloadData", true);
                    firstTimeInApp = true;

                    if(Util.isNetworkConnected(context)){
                        new SendUserImpressionsAndClicks(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        new SendUserStat(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }
            }
        }

        Log.i("loging", "stop");


        // For example, a start at 10,000 ms and a stop at 72,500 ms give 62,500 ms, which TimeUnit
        // truncates to 62 seconds before it is passed to Utils.measureTime.
        long diffInMs = (System.currentTimeMillis() - currentTime);

        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);

        Utils.measureTime(getApplicationContext(), diffInSec);
    }

    int counter1 = 0;

    /**
     * Back closes an open drawer first. Otherwise it pops only when there is more than one entry,
     * so the home entry is never popped and back on the home screen does nothing.
     */
    @Override
    public void onBackPressed() {
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();

        }
    }

    @Override
    public void refreashAdapter() {

    }

    @Override
    public void lockNavigationMenu(LinearLayout searchView) {

    }

    /**
     * Converts each stored term into the drawer library's AppTerm, copying the id and text and
     * keeping insertion order. It then creates the drawer adapter with this activity as context
     * and delegate, but only when a parser is stored. If "appTerms" is absent, nothing changes.
     */
    public void refreshMenu() {


        if (MyApplication.getInstance().get("appTerms") != null) {

            LinkedHashMap<String, com.velvitix.data.objectclasses.AppTerm> terms = (LinkedHashMap<String, com.velvitix.data.objectclasses.AppTerm>) MyApplication.getInstance().get("appTerms");

            termsForModul = new LinkedHashMap<>();

            for (Map.Entry<String, com.velvitix.data.objectclasses.AppTerm> entry : terms.entrySet()) {
                AppTerm appTerm = new AppTerm();

                appTerm.setTermID(entry.getValue().getTermID());
                appTerm.setTerm(entry.getValue().getTerm());
                termsForModul.put(entry.getKey(), appTerm);
            }
            if (MyApplication.getInstance().get("wParser") != null) {
                createDrawerAdapter = new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get("wParser"), this, drawer, termsForModul, getSupportFragmentManager(), delegate);
            }
        }
    }

    @Override
    public void dismisPopUp(PopupWindow pw) {

    }

    @Override
    public void openFragment(String id, View v) {

        clearFragmentBackStack();



        switch (id) {

            // Home also pops the named "first_fragment" entry, queued together with the pops
            // above. The new home is therefore the only entry left, and it is named again.
            case "1":
                v.startAnimation(animation);
                clearHomeFrag();
                fragment = new NewsHomeFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("first_fragment").commit();
                closeDrawer();
                break;
            case "10":
                v.startAnimation(animation);
                fragment = new NewsFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "20":
                v.startAnimation(animation);
                fragment = new TvFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "50":
                v.startAnimation(animation);
                fragment = new LiveScoresFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "620":
                v.startAnimation(animation);
                // Predictions need a network. Offline, the error banner shows the "networkProblem"
                // term, or an English fallback, for 2000 ms instead of opening the screen.
                if (Util.isNetworkConnected(this)) {
                    fragment = new PredictionsFragment();
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    closeDrawer();
                } else {
                    notification.setVisibility(View.VISIBLE);
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this, appTerms.get("networkProblem") == null ? "No internet connection..." : appTerms.get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), notification, 2000, 500);
                    // Hides the banner after 2000 ms, the same duration passed to
                    // makeNotification.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notification.setVisibility(View.GONE);

                        }
                    }, 2000);
                }
                closeDrawer();
                break;
            case "190":
                v.startAnimation(animation);
                fragment = new PlayersFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "200":
                v.startAnimation(animation);
                fragment = new ManagerFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "70":
                v.startAnimation(animation);
                fragment = new PartnersFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "130":
                v.startAnimation(animation);
                fragment = new ContactUsFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "150":
                v.startAnimation(animation);
                fragment = new ChampionshipFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "250":
                v.startAnimation(animation);
                fragment = new ClubFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "170":
                v.startAnimation(animation);
                fragment = new DirectivaFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "280":
                v.startAnimation(animation);
                fragment = new AmatersFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "310":
                v.startAnimation(animation);
                fragment = new CentroFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "320":
                v.startAnimation(animation);
                fragment = new MarketingFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "330":
                v.startAnimation(animation);
                fragment = new OficialesFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "180":
                v.startAnimation(animation);
                fragment = new FootballAcademyFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "370":
                v.startAnimation(animation);
                fragment = new FootballAcademyFragmentReclyerView();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "350":
                v.startAnimation(animation);
                fragment = new ChildrenFootballAcademy();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "260":
                v.startAnimation(animation);
                fragment = new SociosFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "510":
                v.startAnimation(animation);
                // Online signed-in users go to QuizActivity and the drawer closes. Online guests
                // get the quiz login dialog, and offline users get the network banner.
                QuizLoginDialog quizLoginDialog = new QuizLoginDialog(MainActivity.this);

                if(Util.isNetworkConnected(MainActivity.this)){
                    if (Settings.isLoggedIn(MainActivity.this)) {
                        startActivity(new Intent(MainActivity.this, QuizActivity.class));
                        closeDrawer();
                    } else {
                        quizLoginDialog.showDialog();
                    }
                } else {
                    notification.setVisibility(View.VISIBLE);
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, MainActivity.this, appTerms.get("networkProblem") == null ? "No internet connection..." : appTerms.get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), notification, 2000, 500);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notification.setVisibility(View.GONE);

                        }
                    }, 2000);
                }

                break;

            case "850":
                v.startAnimation(animation);
                // Link cases do not call closeDrawer. The pre-N openWeb path closes the drawer
                // itself, and on the custom-tab path onResume closes it when the user returns.
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getEclecticaLink(), context);
                // The stat is recorded against the registered user id when signed in and against
                // the getUserD id otherwise, together with the menu item id.
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "440"://Link to linked in
                v.startAnimation(animation);
                openWeb("http://www.linkedin.com/company/example-club", context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "430":
                v.startAnimation(animation);
                fragment = new PrediosFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                closeDrawer();
                break;
            case "420"://benefits page
                v.startAnimation(animation);
                openWeb("http://www.club.example/0/beneficios", context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;

            case "473"://virtual office
                v.startAnimation(animation);
                openWeb("https://portal.club.example/", context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;

            case "210"://facebook
                v.startAnimation(animation);
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(), context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "220"://twitter
                v.startAnimation(animation);
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(), context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "230"://instagram
                v.startAnimation(animation);
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL(), context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "240"://youtube
                v.startAnimation(animation);
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl(), context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "300"://store
                v.startAnimation(animation);
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "30"://magazine
                v.startAnimation(animation);
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getMagazineUrl(), context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
            case "340"://tickets
                v.startAnimation(animation);
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getTicketsURL(), context);
                if (Settings.isLoggedIn(context)) {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), id);
                } else {
                    com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), id);
                }
                break;
        }
    }

    /**
     * Closes the drawer 100 ms after the call, on the main thread's handler.
     */
    public void closeDrawer(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(Gravity.START);
            }
        },100);
    }

    /**
     * Pops the "first_fragment" entry inclusively, which also removes every entry above it.
     */
    private void clearHomeFrag() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
                if ("first_fragment".equals(entry.getName())) {
                    fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }




    public void openWeb(String link, Context context) {
        // On API 24 and above the link opens in a custom tab with the app's blue toolbar and
        // slide-in animation, and openingWeb keeps onStop from treating this as going to the
        // background. Below API 24 the link is passed as the "link" argument to WebSocialFragment,
        // shown in the container as an unnamed entry, and the drawer closes after 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_blue));


            builder.setStartAnimations(context, R.anim.enter_from_right,
                    R.anim.exit_to_left);


            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } else {


            bundle = new Bundle();
            fragmentManager = getSupportFragmentManager();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer.closeDrawer(Gravity.START);
                }
            }, 100);

        }
    }

    @Override
    public void openLink(Banner banner) {


        if (banner.getOpenInApp().equals("1")) {
            openWeb(banner.getTargetUrl(), context);
        } else {
            openingWeb = true;
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(banner.getTargetUrl()));
            startActivity(intent);

        }


    }

    /**
     * Shows the given message in the error-style banner and hides it after 2000 ms; notification
     * is looked up in onCreate, so this needs the full setup to have run.
     */
    public void showNotification(String message){
        notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context , message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), notification, 2000, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notification.setVisibility(View.GONE);

            }
        }, 2000);
    }
}
