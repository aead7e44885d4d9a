/*
 * Runs the launch screen: it sizes logos and shared bitmaps to the screen, downloads and parses
 * the remote terms, main data and match odds off the main thread, then routes to MainActivity or
 * GuestActivity. Nearly all results go into the MyApplication key-value store, so later steps read
 * values that earlier steps wrote. Control passes from onCreate to proceed and downloadData, then
 * to onPostExecute, then through UserAdd to processFinish. Retry buttons on the no-data and
 * no-internet dialogs call back into checkData and checkFinish, which restart downloadData.
 */
package com.velvitix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.commericalmeritum.parser.CommercialParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.facebook.login.LoginManager;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.data.parsers.MainXmlDataParser;
import com.velvitix.data.parsers.ParseHomeMatchOdds;
import com.velvitix.data.parsers.TermsParser;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;
import com.velvitix.settings.VersionProtectMaintenance;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Acts as the delegate for three callbacks: NoDataDialog retries (checkData), NoInternetDialog
 * retries (checkFinish) and UserAdd completion (processFinish).
 */
public class SplashScreenActivity extends AppCompatActivity implements UtilResponse, AsyncResponse, DataDialogResponse {

    /**
     * Set to this activity in onCreate and used for settings calls and resource lookups, including
     * from the background task.
     */
    private Context context;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Set in onStart and read in onStop to measure how long the screen stayed visible.
     */
    private long currentTime;
    /**
     * Stays "OK" unless downloadTerms or downloadMainData catch an UnknownHostException, which
     * replaces it with a message.
     */
    private String errorResponse = "OK";
    /**
     * Same object as this; the anonymous AsyncTask uses it to reach showMessage.
     */
    private SplashScreenActivity splashScreen;
    /**
     * Stays null until the first failed download shows the dialog; onPostExecute checks it to
     * choose between creating the dialog and re-arming the one already shown.
     */
    private NoDataDialog noDataDialog;
    private NoInternetDialog noInternetDialog;
    private UserAdd userAdd;
    /**
     * Holds the running background download so onStop and onBackPressed can cancel it.
     */
    private AsyncTask<Void, Void, String> downloadData;
    private VersionProtectMaintenance versionProtectMaintenance;
    /**
     * -1 means no width has been chosen yet; it matches none of the NEWS_PICTURE_WIDTH constants,
     * so bestPictureIndex stays as it is.
     */
    private int bestNewsPictureWidthForDownload = -1;
    private ArrayList<HomeScreenNews> noDataNewsHomeVideo = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();

        // Start of the visible period; onStop subtracts it.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        long stopTime = System.currentTimeMillis();
        long ellapsedTime = stopTime - currentTime;
        // Integer division truncates, so 2750 ms counts as 2 seconds.
        long seconds = ellapsedTime / 1000;

        Utils.measureTime(getApplicationContext(), seconds);

        // Only a task that is RUNNING is cancelled; cancel(true) also interrupts its thread.
        if (userAdd != null)
        if (userAdd.getStatus() == AsyncTask.Status.RUNNING) {
            userAdd.cancel(true);
            userAdd = null;
        }

        if (downloadData != null)
        if (downloadData.getStatus() == AsyncTask.Status.RUNNING) {
            downloadData.cancel(true);
            downloadData = null;
        }

        // The splash is never kept in the back stack: any stop, including the one caused by
        // opening the next activity, closes it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        // Other code can read this activity under "guestContext".
        MyApplication.getInstance().set("guestContext", context);

        splashScreen = this;

        rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
        // Before layout, getWidth and getHeight return 0, and a 0 MeasureSpec means UNSPECIFIED,
        // so this measures the layout at its natural height without waiting for a layout pass.
        rlSplashScreenMessageNotification.measure(rlSplashScreenMessageNotification.getWidth(), rlSplashScreenMessageNotification.getHeight());
        long notificationHeight = rlSplashScreenMessageNotification.getMeasuredHeight();
        MyApplication.getInstance().set("notificationHeight", notificationHeight);

        // Default picture index until processFinish chooses one from the downloaded pictures.
        MyApplication.getInstance().set("bestPictureIndex", 0);

        // Must run before the size checks below, which unbox the stored "diagonalInches" Double
        // and would throw if it were missing.
        findDiagonalInInchesOfEveryDevice();
        Util.screenWidthforMobile(splashScreen);

        // The note text size comes from the diagonal: 10 inches or more gives 19, 6.7 up to 10
        // gives 17, anything smaller gives 14. For example, a 6.44-inch phone gets 14.
        if (((Double) MyApplication.getInstance().get("diagonalInches")) >= 10)
            MyApplication.getInstance().set("tNoteSize", 19);
        else if (((Double) MyApplication.getInstance().get("diagonalInches")) >= 6.7)
            MyApplication.getInstance().set("tNoteSize", 17);
        else
            MyApplication.getInstance().set("tNoteSize", 14);

        // create bitmap for the loading logo
        ImageView loadingLogo = findViewById(R.id.loading_logo);
        Bitmap mainActivityLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading);
        // The logo is scaled to two thirds of the stored screen width; a width of 1080 gives 720.
        mainActivityLogo = Util.scaleDown(mainActivityLogo, ((int) MyApplication.getInstance().get("screenWidth") * 2 / 3), false);
        loadingLogo.setImageBitmap(mainActivityLogo);


        // create bitmap for the "powered by" logo
        ImageView eclecticalogo = findViewById(R.id.eclectica);
        Bitmap eclecticaLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.powered_eclectica);
        // The powered-by logo gets one third of the width; a width of 1080 gives 360.
        eclecticaLogoBitmap = Util.scaleDown(eclecticaLogoBitmap, (int) MyApplication.getInstance().get("screenWidth") / 3, false);
        eclecticalogo.setImageBitmap(eclecticaLogoBitmap);

        proceed();
    }

    /**
     * Decides between downloading and showing the no-internet dialog. Before a download, a
     * logged-in user whose stored user value is not numeric is logged out: the bet count,
     * nickname, cached bets and bet match ids are cleared, LoginManager logs out, and the stored
     * profile picture is reset to "0".
     */
    private void proceed()
    {
        if (Util.isNetworkConnected(context)) {
            if (Settings.isLoggedIn(context)) {
                if (!Util.isNumeric(Settings.getUserR(context))) {
                    Settings.setLoggedIn(context, false);
                    Settings.setLoggedIn(context, false);
                    com.velvitix.settings.Settings.setNumberUserBets(context, "0");
                    Settings.setNickName(context, "");
                    MyApplication.getInstance().set("userBets", new ArrayList<>());
                    LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
                    MyApplication.getInstance().set("betMatchIds", betMatchIds);

                    // logout from facebook service.
                    LoginManager.getInstance().logOut();

                    // reset the stored facebook profile picture.
                    if (!com.velvitix.settings.Settings.getFacebookProfilePicture(context).equals("0"))
                        com.velvitix.settings.Settings.setFacebookProfilePicture(context, "0");
                }
            }

            downloadData();

        } else {
            // The localized dialog texts are used only when all four are already in MyApplication;
            // otherwise the built-in Spanish texts are used.
            if (((String) MyApplication.getInstance().get("noInternet1") != null &&
                    (String) MyApplication.getInstance().get("noInternet2") != null &&
                    MyApplication.getInstance().get("retryTxt") != null &&
                    MyApplication.getInstance().get("quitTxt") != null))
            {
                noInternetDialog = new NoInternetDialog(this, (int) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("bariol"),(String) MyApplication.getInstance().get("noInternet1"),
                        (String) MyApplication.getInstance().get("noInternet2"),
                        (String) MyApplication.getInstance().get("retryTxt"),
                        (String) MyApplication.getInstance().get("quitTxt"));
                // Retry and quit on this dialog come back through checkFinish.
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            }
            else {

                noInternetDialog = new NoInternetDialog(this, (int) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("bariol"),"Sin conexión a internet",
                        "Disculpe, no es posible contectarse a internet. Chequee su conexión.",
                        "Intente nuevamente.",
                        "Sair.");
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            }
        }
    }

    /**
     * Runs the whole download chain. It can be called again on retry: a new UserAdd is made each
     * time because an AsyncTask instance can be executed only once.
     */
    private void downloadData()
    {
        // Runs on the calling (main) thread before the background task starts, so the stadium
        // bitmaps are stored even if the download fails.
        createPartnerAndStadiumBitmaps();

        userAdd = new UserAdd();
        userAdd.delegate = this;

        downloadData = new AsyncTask<Void, Void, String>(){

            @Override
            protected String doInBackground(Void... params) {

                // The order matters: the odds step runs last and builds its URL from
                // MyApplication.getHomeMatchTourID(). downloadTerms and downloadMainData catch
                // their own exceptions, so only the placeholder and odds steps can reach this
                // catch.
                try {
                    /*****************************************************************************
                     * Setup and download placeholders
                     *****************************************************************************/
                    setupPicturesPlaceholders();

                    /*****************************************************************************
                     * Download terms.
                     *****************************************************************************/
                    downloadTerms();

                    /*****************************************************************************
                     * Download main data file
                     *****************************************************************************/
                    downloadMainData();

                    /*****************************************************************************
                     * Download and parse match odds file.
                     *****************************************************************************/
                    downloadHomeMatchOdds();


                } catch (Exception e) {
                    e.printStackTrace();
                    // onPostExecute decides what happens from Util.chekingData, not from this
                    // string.
                    return "Error";
                }

                return "";
            }


            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);

                // A true result is handled as missing or bad data. The first time, a NoDataDialog
                // is shown. If one already exists, its retry animation is cancelled and
                // clickListener is reset so Retry can be pressed again.
                if (Util.chekingData())
                {
                    if (noDataDialog == null)
                        splashScreen.showMessage();
                    else if (noDataDialog != null) {
                        noDataDialog.retry.getAnimation().cancel();
                        noDataDialog.clickListener = false;
                    }

                } else {
                    // When getAppMaintenanceOff is 0, the app continues only if maintenance is 0
                    // and version-protect is exactly 3; any other pair shows the
                    // VersionProtectMaintenance dialog. A non-zero maintenance-off value skips
                    // both checks.
                    if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff() == 0) {
                        if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance() == 0
                                && ((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect() == 3) {
                            if (noDataDialog != null) {
                                noDataDialog.removeNoDataDialog();
                            }

                            // UserAdd gets the application context, the fixed value "7" and the
                            // language, and reports back through the delegate set above, which
                            // calls processFinish.
                            userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    getApplicationContext(), "7",
                                    Settings.getLanguage(context));
                        } else {
                            versionProtectMaintenance = new VersionProtectMaintenance();
                            versionProtectMaintenance.showDialog();
                            if (noDataDialog != null) {
                                noDataDialog.removeNoDataDialog();
                            }
                        }
                    } else {
                        userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                getApplicationContext(), "7",
                                Settings.getLanguage(context));
                    }
                }
            }
        };
        // Uses the thread pool so this task and UserAdd do not queue behind other serial
        // AsyncTasks.
        downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Decodes the four stadium images, scales each to the full screen width and stores them as
     * stadiumOne to stadiumFour for other screens.
     */
    private void createPartnerAndStadiumBitmaps()
    {
        Bitmap stadiumOne = BitmapFactory.decodeResource(getResources(), R.drawable.stadium_one);
        stadiumOne = Util.scaleDown(stadiumOne, (int) MyApplication.getInstance().get("screenWidth"), false);
        MyApplication.getInstance().set("stadiumOne", stadiumOne);

        Bitmap stadiumTwo = BitmapFactory.decodeResource(getResources(), R.drawable.stadium_two);
        stadiumTwo = Util.scaleDown(stadiumTwo, (int) MyApplication.getInstance().get("screenWidth"), false);
        MyApplication.getInstance().set("stadiumTwo", stadiumTwo);

        Bitmap stadiumThree = BitmapFactory.decodeResource(getResources(), R.drawable.stadium_three);
        stadiumThree = Util.scaleDown(stadiumThree, (int) MyApplication.getInstance().get("screenWidth"), false);
        MyApplication.getInstance().set("stadiumThree", stadiumThree);

        Bitmap stadiumFour = BitmapFactory.decodeResource(getResources(), R.drawable.stadium_four);
        stadiumFour = Util.scaleDown(stadiumFour, (int) MyApplication.getInstance().get("screenWidth"), false);
        MyApplication.getInstance().set("stadiumFour", stadiumFour);

    }

    /**
     * Uses built-in Spanish texts while appTerms is null. Otherwise it reads Constants.noData1,
     * Constants.noData2 and "retryTxt" from the terms map, so those keys must exist once terms
     * have loaded. Retry comes back through checkData.
     */
    private void showMessage()
    {
        if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") == null) {
            noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("bariol"),
                    (int) MyApplication.getInstance().get("screenWidth"),
                    "Sin datos disponibles.",
                    "Por favor intente más tarde.",
                    "Intente nuevamente.");

            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();

        } else {
            noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("bariol"),
                    (int) MyApplication.getInstance().get("screenWidth"),
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(Constants.noData1).getTerm(),
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(Constants.noData2).getTerm(),
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("retryTxt").getTerm());

            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        }
    }

    private void findDiagonalInInchesOfEveryDevice()
    {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Pixels divided by dots per inch gives inches per side. For example, 1080 px at 400 dpi
        // is 2.7 in and 2340 px is 5.85 in, giving a diagonal of sqrt(2.7² + 5.85²) ≈ 6.44 in.
        float wi = width / dm.xdpi;
        float hi = height / dm.ydpi;

        // The float sides are squared as float and widened to double only for Math.sqrt, which
        // stores a Double that onCreate unboxes.
        double screenInches = Math.sqrt(wi * wi + hi * hi);

        MyApplication.getInstance().set("diagonalInches", screenInches);
    }

    @Override
    public boolean checkData(boolean wrongData) {

        // Repeats the logout rule from proceed before downloading again. It does not check
        // connectivity, and it always returns false.
        if (wrongData) { // means that was pressed RETRY button for wrong data
            if (Settings.isLoggedIn(context)) {
                if (!Util.isNumeric(Settings.getUserR(context))) {
                    Settings.setLoggedIn(context, false);
                    Settings.setLoggedIn(context, false);
                    com.velvitix.settings.Settings.setNumberUserBets(context, "0");
                    Settings.setNickName(context, "");
                    MyApplication.getInstance().set("userBets", new ArrayList<>());
                    LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
                    MyApplication.getInstance().set("betMatchIds", betMatchIds);

                    // logout from facebook service.
                    LoginManager.getInstance().logOut();

                    // reset the stored facebook profile picture.
                    if (!com.velvitix.settings.Settings.getFacebookProfilePicture(context).equals("0"))
                        com.velvitix.settings.Settings.setFacebookProfilePicture(context, "0");
                }
            }
            downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean wrongInternet) {

        // Goes straight to downloadData without the connectivity check in proceed; the result is
        // always false.
        if (wrongInternet) { // means that was pressed RETRY button for missing internet connection
            noInternetDialog.removeNoInternetDialog();
            downloadData();
        }

        return false;
    }

    @Override
    public String processFinish(String output)
    {
        Log.i("push_response1", output);

        Util.downloadPlayerWithRecyleView();

        // Adjust or setup news pictures placeholder.
        setupPlaceholderHeightForNewsPictures();

        // Find the best player picture for every mobile device.
        findTheBestPlayerPictureForEveryMobileDevice();

        // Find the best news picture for every mobile device.
        findTheBestNewsPictureForEveryMobileDevice();


        // Non-empty terms count as a usable download. A logged-in user goes to MainActivity and
        // anyone else to GuestActivity; an empty map shows the no-data dialog instead. This
        // unboxes appTerms, so it must not be null here.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).size() > 0)
        {
            if (Settings.isLoggedIn(getApplicationContext())) {
                Intent main_activity_intent = new Intent(SplashScreenActivity.this.getApplicationContext(), MainActivity.class);
                this.finish();
                startActivity(main_activity_intent);
            } else {
                Intent intent = new Intent(SplashScreenActivity.this.getApplicationContext(), GuestActivity.class);
                finish();
                startActivity(intent);
            }


        } else
            splashScreen.showMessage();

        // The return value carries no data; the callback acts only through its side effects.
        return null;
    }

    private void findTheBestNewsPictureForEveryMobileDevice()
    {
        // Only the first news item that has pictures decides the width; the loop breaks after it.
        for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
            HomeScreenNews homeScreenNews = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);
            if (homeScreenNews.getNewsPictures().size() > 0) {
                bestNewsPictureWidthForDownload = Util.findTheBestNewsPictureForEveryMobileDevice(homeScreenNews.getNewsPictures());
                break;
            }
        }

        // NewsPictures download
        if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FIRST) {
            // download picture with width of 768
            MyApplication.getInstance().set("bestPictureIndex", 0);
        }

        // Each width constant maps to a fixed index from 0 to 3. A width matching none of them, or
        // the -1 default, leaves bestPictureIndex as it was.
        if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_SECOND) {
            // download picture with width of 1080
            MyApplication.getInstance().set("bestPictureIndex", 1);
        }

        if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_THIRT) {
            // download picture with width of 1280
            MyApplication.getInstance().set("bestPictureIndex", 2);
        }

        if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FOURTH) {
            // download picture with width of 1536
            MyApplication.getInstance().set("bestPictureIndex", 3);
        }
    }

    /**
     * Only the first player with pictures is examined. Util picks a target width, and the index of
     * the picture with that width is stored. If several pictures share the width, the last match
     * in the loop sets the key.
     */
    private void findTheBestPlayerPictureForEveryMobileDevice() {
        int screenWidth = (int) MyApplication.getInstance().get("screenWidth");
        ArrayList<Player> players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        int bestPlayerPictureWidth = 0;

        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getPlayerPictures().size() > 0) {
                bestPlayerPictureWidth = Util.findTheBestPlayerPictureForEveryMobileDevice(players.get(i).getPlayerPictures());

                // Go through all image width's to find match with bestPlayerPictureWidth.
                for (int j = 0; j < players.get(i).getPlayerPictures().size(); j++) {

                    if (bestPlayerPictureWidth == players.get(i).getPlayerPictures().get(j).getPicWidth()) {
                        // right image width found.
                        int bestPictureIndex = players.get(i).getPlayerPictures().indexOf(players.get(i).getPlayerPictures().get(j));
                        MyApplication.getInstance().set("bestPictureIndex", bestPictureIndex);
                    }
                }

                break;
            }
        }
    }

    /**
     * Runs on the background thread. The two drawables are created only once, while the player
     * placeholder is rebuilt on each call at half the screen width; a width of 1080 gives 540.
     */
    private void setupPicturesPlaceholders(){

        if ((Drawable) MyApplication.getInstance().get("standingsLivescorePlaceholder") == null) {
            Drawable placeholoder = ContextCompat.getDrawable(context, R.drawable.crest_x1);
            MyApplication.getInstance().set("standingsLivescorePlaceholder", placeholoder);
        }

        if ((Drawable) MyApplication.getInstance().get("standingsLivescoreTopLayoutPicture") == null) {
            Drawable topPicture = ContextCompat.getDrawable(context, R.drawable.leagues_livescore_top_layout);
            MyApplication.getInstance().set("standingsLivescoreTopLayoutPicture", topPicture);
        }


        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.player_placeholder);
        bitmap = Util.scaleDown(bitmap, (int) MyApplication.getInstance().get("screenWidth") / 2, false);
        MyApplication.getInstance().set("placeHolderPlayers", bitmap);

    }

    /**
     * The placeholder height is the screen width times the picture's height-to-width ratio. For
     * example, a 720x1280 picture gives 0.5625; on a 1080-wide screen that is 607.5, which rounds
     * to 608. Only the first news item with pictures is used, at the stored bestPictureIndex, so
     * that index must exist in its picture list.
     */
    private void setupPlaceholderHeightForNewsPictures()
    {
        if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size() > 0) {
            for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
                HomeScreenNews homeScreenNews = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);
                if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i).getNewsPictures().size() > 0) {

                    int bestPictureIndex = (int) MyApplication.getInstance().get("bestPictureIndex");
                    int picHeight = homeScreenNews.getNewsPictures().get(bestPictureIndex).getPicHeight();
                    int picWidth = homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicWidth();
                    // The float cast avoids integer division, which would make any picture wider
                    // than it is tall give 0.
                    float ratio = (float) picHeight / picWidth;

                    float multiplication = ((int) MyApplication.getInstance().get("screenWidth") * ratio);
                    float placeholderHeight = Math.round(multiplication);

                    int myPlaceholdeHeight = (int) placeholderHeight;
                    // place the value on picture placeholder.
                    MyApplication.getInstance().set("placeholderHeightForNewsPictures", myPlaceholdeHeight);
                    break;
                }
            }

        } else {
            // no news in home screen - take the ratio from the placeholder picture.
            Bitmap placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.placeholder_news_2);

            // Without news, the same ratio formula uses the bundled placeholder image; uniform
            // density scaling in decodeResource does not change the ratio.
            int bitmapHeight = placeholderBitmap.getHeight();
            int bitmapWidth = placeholderBitmap.getWidth();

            float ratio = (float) bitmapHeight / bitmapWidth;

            // find placeholder height.
            float multiplication = ((int) MyApplication.getInstance().get("screenWidth") * ratio);
            float placeholderHeight = Math.round(multiplication);

            int myPlaceholdeHeight = (int) placeholderHeight;

            // place the value on picture placeholder.
            MyApplication.getInstance().set("placeholderHeightForNewsPictures", myPlaceholdeHeight);
        }
    }

    /**
     * Fetches the gzip-compressed odds for the home match tournament and passes the text to
     * ParseHomeMatchOdds. Exceptions are not caught here, so they end doInBackground with "Error".
     */
    private void downloadHomeMatchOdds() throws Exception {
        /*****************************************************************************
         * Download and parse match odds file.
         *****************************************************************************/
        URL oddsUrl = new URL("https://www.feed-server.example/esports/content/schedule1/schedule_"
                + MyApplication.getInstance().getHomeMatchTourID() + ".gz");
        Log.d("home match odds", oddsUrl.toString());

        HttpURLConnection oddsUrlConnection = (HttpURLConnection) oddsUrl.openConnection();
        // A 15-second connect limit and a 10-second read limit stop a slow server from holding the
        // splash indefinitely.
        oddsUrlConnection.setReadTimeout(10000);
        oddsUrlConnection.setConnectTimeout(15000);
        oddsUrlConnection.setRequestMethod("GET");
        oddsUrlConnection.setRequestProperty("http.agent", "Unknown");
        oddsUrlConnection.setDoInput(true);
        oddsUrlConnection.connect();
        StringBuffer sb = new StringBuffer();
        try {
            // On an HTTP error status getInputStream throws an IOException, which also reaches
            // doInBackground's catch.
            InputStream is = oddsUrlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
            String temp;
            while ((temp = br.readLine()) != null) {
                // readLine drops line terminators, so the parser receives all lines joined into
                // one string.
                sb.append(temp);
            }
            is.close();
            br.close();
        } finally {
            // Also closes what a failed read left open.
            oddsUrlConnection.disconnect();
        }

        ParseHomeMatchOdds parseHomeMatchOdds = new ParseHomeMatchOdds();
        parseHomeMatchOdds.parseHomeMatchOdds(sb);
    }

    /**
     * Loads the terms for the stored language into TermsParser. Only a 200 response is read; any
     * other status leaves the buffer empty, and the parser still runs on it. Errors are caught
     * here, so the chain continues to the main data.
     */
    private void downloadTerms()
    {
        final StringBuffer sb = new StringBuffer();
        String temp;

        try {
            URL termsUrl = new URL("https://www.feed-server.example/esports/content/terms7_" + Settings.getLanguage(context) + ".gz");
            HttpURLConnection termsUrlConnection = (HttpURLConnection) termsUrl.openConnection();
            termsUrlConnection.setReadTimeout(10000);
            termsUrlConnection.setConnectTimeout(15000);
            termsUrlConnection.setRequestMethod("GET");
            termsUrlConnection.setRequestProperty("http.agent", "Unknown");
            termsUrlConnection.setDoInput(true);
            termsUrlConnection.connect();

            int responseCode = termsUrlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                try {
                    InputStream is = termsUrlConnection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
                    while ((temp = br.readLine()) != null) {
                        sb.append(temp);
                    }

                    is.close();
                    br.close();
                } finally {
                    // Also closes what a failed read left open.
                    termsUrlConnection.disconnect();
                }
            }

            TermsParser termsParser = new TermsParser();
            termsParser.parseXmlFile(sb);

        } catch (Exception e) {
            e.printStackTrace();
            // Only a failed DNS lookup changes errorResponse; other failures are only printed.
            if (e instanceof UnknownHostException)
                errorResponse = "Esta aplicación requiere conección a internet.";
        }
    }

    /**
     * Fetches the main data file once and parses the same buffer twice: CommercialParser's result
     * is stored as "banners", then MainXmlDataParser gets the text and the start time. Errors are
     * caught here, as in downloadTerms.
     */
    private void downloadMainData() {
        String temp;
        final StringBuffer sb_main = new StringBuffer();

        try {
            // Taken before connecting and passed to MainXmlDataParser, so it covers the network
            // time as well.
            long startTime = System.currentTimeMillis();
            URL url = new URL("https://feed-server.example/esports/content/main_data_new7.gz");
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setReadTimeout(10000);
            httpConn.setConnectTimeout(15000);
            httpConn.setRequestMethod("GET");
            httpConn.setRequestProperty("http.agent", "Unknown");
            httpConn.setDoInput(true);
            httpConn.connect();

            try {
                InputStream is = httpConn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
                while ((temp = br.readLine()) != null) {
                    sb_main.append(temp);
                }

                is.close();
                br.close();
            } finally {
                // Also closes what a failed read left open.
                httpConn.disconnect();
            }

            CommercialParser commercialParser = new CommercialParser();

            MyApplication.getInstance().set("banners", commercialParser.parseXml(sb_main));

            MainXmlDataParser mainXmlDataProcessor = new MainXmlDataParser(context);
            mainXmlDataProcessor.parseXMLFile(sb_main, context, startTime);

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof UnknownHostException)
                errorResponse = "Esta aplicación requiere conección a internet.";
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the splash leaves the app entirely, after cancelling any running tasks.
        super.onBackPressed();

        if (userAdd != null)
        if (userAdd.getStatus() == AsyncTask.Status.RUNNING) {
            userAdd.cancel(true);
            userAdd = null;
        }

        if (downloadData != null)
        if (downloadData.getStatus() == AsyncTask.Status.RUNNING) {
            downloadData.cancel(true);
            downloadData = null;
        }

        finish();
        // Ends the whole process, so no other activity or task of the app survives.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
