/*
 * Refreshes the app's shared data from the network and then redraws whichever screen is showing.
 * downloadData first checks connectivity. A background task then fetches and parses three gzip
 * feeds in order: terms, main data with banners, and home match odds. Back on the main thread it
 * derives picture sizes and checks the maintenance and version flags in AllLinks; on success it
 * runs UserAdd, whose reply reaches processFinish, which refreshes the current fragment's adapter.
 * All state passes through MyApplication's key-value store. Failures show a no-data, no-internet
 * or maintenance dialog, and with a true result checkData or checkFinish calls downloadData again.
 */
package com.velvitix.data.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;

import com.commericalmeritum.parser.CommercialParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.velvitix.adapters.LeaguesRecyclerAdapter;
import com.velvitix.adapters.TvAdapterRecycleView;
import com.velvitix.adapters.livescoredetails.LiveScoresDetailsReclcyerAdapter;
import com.velvitix.adapters.livescores.LiveScoresRecyclerAdapter;
import com.velvitix.adapters.manager.ManagmentAdapter;
import com.velvitix.adapters.players.RecyclerAdapter;
import com.velvitix.adapters.predictions.PicksAdapter;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.data.parsers.MainXmlDataParser;
import com.velvitix.data.parsers.ParseHomeMatchOdds;
import com.velvitix.data.parsers.TermsParser;
import com.velvitix.fragments.NewsFragment;
import com.velvitix.fragments.TvFragment;
import com.velvitix.fragments.home_swipe.NewsHomeFragment;
import com.velvitix.fragments.home_swipe.NewsRecyclerAdapter;
import com.velvitix.fragments.livescores.LiveScoresDetailsFragmentReclyerView;
import com.velvitix.fragments.livescores.LiveScoresFragment;
import com.velvitix.fragments.playersmanagers.ManagerFragment;
import com.velvitix.fragments.playersmanagers.PlayersFragment;
import com.velvitix.fragments.predicitions.PicksFragment;
import com.velvitix.fragments.standings.LeaguesFragment;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;
import com.velvitix.settings.VersionProtectMaintenance;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

/**
 * 
 * Redownload takes care of redownloading new data and refreshing the currently shown screen.
 */
public class Redownload implements AsyncResponse,DataDialogResponse, UtilResponse {

    /**
     * Read from the stored guestContext each time downloadData runs; the download methods use it
     * for the language setting, so they rely on downloadData having set it first.
     */
    private Context context;
    /**
     * Starts at -1 and keeps its last value across runs; if no news item has a picture it is left
     * as it was, and bestPictureIndex is only set when it equals one of the four width constants.
     */
    private int bestNewsPictureWidthForDownload = -1;
    /**
     * Holds the width Util picked for the first player with pictures; it stays 0 until such a
     * player is seen.
     */
    private int bestPlayerPictureWidthForDownload;

    /**
     * Created only when the maintenance and version check fails; each later onPostExecute removes
     * its dialog before judging the new result.
     */
    private VersionProtectMaintenance versionProtectMaintenance;

    private StringBuffer returnHomeScreenData;

    /**
     * Non-null while a no-data dialog exists; a failed run then only resets that dialog's retry
     * button instead of showing a second dialog.
     */
    private NoDataDialog noDataDialog;
    /**
     * Uses the downloaded terms for the dialog texts when appTerms is loaded, and fixed fallback
     * texts before the first terms download has succeeded.
     */
    private void showMessage() {

        if (MyApplication.getInstance().get("appTerms") == null) {
            noDataDialog = new NoDataDialog((Context) MyApplication.getInstance().get("guestContext"), (Typeface) MyApplication.getInstance()
                    .get("bariol"), (int) MyApplication.getInstance().get("screenWidth"), "Sin datos disponibles.", "Por favor intente m\u00e1s tarde."
                    , "Intente nuevamente.");
            // Setting this object as delegate routes the dialog's retry back into this object's
            // callbacks.
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        } else {
            noDataDialog = new NoDataDialog((Context) MyApplication.getInstance().get("guestContext"), (Typeface) MyApplication.getInstance()
                    .get("bariol"), (int) MyApplication.getInstance().get("screenWidth"), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance()
                    .get("appTerms")).get(Constants.noData1)).getTerm(),((AppTerm) ((LinkedHashMap) MyApplication.getInstance()
                    .get("appTerms")).get(Constants.noData2)).getTerm() ,((AppTerm) ((LinkedHashMap) MyApplication.getInstance()
                    .get("appTerms")).get("retryTxt")).getTerm() );
            // Same wiring as the fallback branch, so a retry works whichever texts were used.
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        }
    }

    private String adduser;
    /**
     * Entry point for a refresh and for every retry; the redownloadStarted flag stays true until
     * onPostExecute finishes.
     */
    public void downloadData(){
        context = (Context) MyApplication.getInstance().get("guestContext");
        MyApplication.getInstance().set("redownloadStarted", true);
        // Without a connection no task starts and only the offline dialog is shown.
        if(Util.isNetworkConnected(context)){
            downloadTask = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Cleared before the work starts, so the pending refresh request is treated as
                    // taken.
                    MyApplication.getInstance().set("redownloadData", false);

                }

                @Override
                protected String doInBackground(Void... params) {
                    // Any exception aborts the remaining downloads; for example, a failed terms
                    // download skips main data and odds alike.
                    try {
                            downloadTerms();

                            downloadMainData();

                            downloadHomeMatchOdds();

                    } catch (Exception e) {
                        e.printStackTrace();

                        // This marker makes onPostExecute take the failure branch even when older
                        // data is still stored.
                        return "Error";
                    }
                    return "";
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    // Removes a maintenance dialog left by an earlier run before the new result is
                    // judged.
                    if(versionProtectMaintenance!=null)
                        versionProtectMaintenance.removeDialog();

                    // Runs on the main thread even after a failure, using whatever lists are
                    // stored. The order matters: the news step sets bestPictureIndex, the
                    // placeholder height is computed from that index, and only then may the player
                    // step overwrite it.
                    findTheBestNewsPictureForEveryMobileDevice();
                    setupPlaceholderHeightForNewsPictures();
                    findTheBestPlayerPictureForEveryMobileDevice();

                    // Success needs both the Util data check to return false and no download
                    // error; anything else goes to the no-data handling.
                    if (!Util.chekingData() && !result.equals("Error")) {

                        // Passes when getAppMaintenanceOff() is non-zero, or when
                        // getAppMaintenance() is 0 and getAppVersionProtect() is 3. For example,
                        // values 0, 0, 3 give OK, while 0, 1, 3 show the maintenance dialog.
                        if ((((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff() != 0)
                                || (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance() == 0
                                && (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect()
                                == 3))) {

                            result="OK";

                        } else {

                            versionProtectMaintenance = new VersionProtectMaintenance();
                            versionProtectMaintenance.showDialog();
                            result="Error";

                        }

                    }else{

                        // An existing dialog is reused: its retry animation stops and its click
                        // listener flag is cleared. The result keeps its earlier value, so no
                        // refresh follows.
                        if(noDataDialog!=null) {

                            if (noDataDialog != null) {

                                if (noDataDialog.retry.getAnimation() != null) {
                                    noDataDialog.retry.getAnimation().cancel();
                                }
                                noDataDialog.clickListener = false;
                            }

                        }else {

                            // First failure with no dialog shown yet; forcing Error keeps the
                            // success steps below from running.
                            showMessage();
                            result="Error";
                        }
                    }

                    // Only an OK result clears the dialogs and starts UserAdd; Error and the
                    // untouched empty result both skip this block.
                    if(result.equals("OK")){

                        if(noDataDialog!=null) {
                            noDataDialog.removeNoDataDialog();
                            // Clearing the field lets a later failure show the dialog again.
                            noDataDialog=null;
                        }

                        if(noInternetDialog!=null){
                            noInternetDialog.removeNoInternetDialog();
                            // Clearing the field lets the offline branch show the dialog again on a
                            // later offline attempt.
                            noInternetDialog=null;
                        }

                        // The field is not cleared here, so the same instance is removed again at
                        // the start of the next onPostExecute.
                        if (versionProtectMaintenance != null)
                            versionProtectMaintenance.removeDialog();

                        Log.i("redownload", "passed");

                        // asyncResponse is used because plain this inside this anonymous task
                        // names the task. UserAdd's reply arrives in processFinish, which redraws
                        // the screen.
                        UserAdd useradd = new UserAdd();
                        useradd.delegate = asyncResponse;
                        useradd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context,"7",Settings.getLanguage(context));

                    }

                    // Reset on every path that started the task, success or failure.
                    MyApplication.getInstance().set("redownloadStarted", false);

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }else{

            // A shown offline dialog is left in place, so repeated calls while offline do not
            // stack dialogs.
            if(noInternetDialog==null) {

                // All four offline terms must be present; if even one is missing, the fixed
                // fallback texts are used instead.
                if (MyApplication.getInstance().get("appTerms") != null
                        && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet1") != null
                        && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet2") != null
                        && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("retryTxt") != null
                        && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("quitTxt") != null) {

                    noInternetDialog = new NoInternetDialog(context,
                            (int) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("bariol"), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance()
                            .get("appTerms")).get("noInternet1")).getTerm(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance()
                            .get("appTerms")).get("noInternet2")).getTerm(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance()
                            .get("appTerms")).get("retryTxt")).getTerm(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance()
                            .get("appTerms")).get("quitTxt")).getTerm());
                    // With this object as delegate, a true result in checkFinish can remove the
                    // dialog and retry.
                    noInternetDialog.delegate = this;
                    noInternetDialog.showNoInternetDialog();

                } else {
                    noInternetDialog = new NoInternetDialog(context,
                            (int) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("bariol"), "Sin conexi\u00f3n a internet",
                            "Disculpe, no es posible contectarse a internet. Chequee su conexi\u00f3n.", "Intente nuevamente.", "Sair.");
                    noInternetDialog.delegate = this;
                    noInternetDialog.showNoInternetDialog();
                }
            }
        }

    }

    /**
     * Non-null while the offline dialog is up; cleared by a successful run or by checkFinish.
     */
    private NoInternetDialog noInternetDialog;

    /**
     * Downloads the latest home match data
     * @throws Exception
     */
    private void downloadHomeMatchOdds()  throws Exception {

        // The tournament ID comes from MyApplication; this download runs after the main data has
        // been parsed in the same task.
        URL url = new URL("https://www.sportsdata.example/esports/content/schedule1/schedule_" + MyApplication.getInstance().getHomeMatchTourID() + ".gz");
        Log.d("home match odds", url.toString());

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Reads fail after 10 s of silence and connects after 15 s; either throws, so the task
        // returns Error.
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();

        StringBuffer downloadData = new StringBuffer ();
        try {
            InputStream is = conn.getInputStream();
            // The body is gzip-compressed and is inflated while it is read.
            BufferedReader read = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
            String lin;
            // readLine drops line breaks, so the lines are joined directly: a body of <a> then <b>
            // on two lines becomes <a><b>.
            while((lin=read.readLine())!=null){
                downloadData.append(lin);
            }
            is.close();
            read.close();
        } finally {
            // Also closes what a failed read left open.
            conn.disconnect();
        }

        // The parser gets the whole joined text; what it stores is decided inside
        // ParseHomeMatchOdds.
        ParseHomeMatchOdds parseHomeMatchOdds = new ParseHomeMatchOdds();
        parseHomeMatchOdds.parseHomeMatchOdds(downloadData);
    }

    /**
     * Downloads the lastest terms data.
     * @throws Exception
     */
    private void downloadTerms() throws Exception {

        //Work on Downloading the terms
        URL url = new URL("https://www.sportsdata.example/esports/content/terms7_" + Settings.getLanguage(context) + ".gz");
        // Uses the same connection setup as the other two downloads; the file name depends on the
        // language from Settings.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();

        StringBuffer downloadData = new StringBuffer ();
        try {
            InputStream is = conn.getInputStream();
            // Decompressed and joined into one string without line breaks, like the other feeds.
            BufferedReader read = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
            String lin;
            while((lin=read.readLine())!=null){
                downloadData.append(lin);
            }
            is.close();
            read.close();
        } finally {
            // Also closes what a failed read left open.
            conn.disconnect();
        }
        // Runs first in the task, before the main data and odds downloads.
        TermsParser termsParser = new TermsParser();
        termsParser.parseXmlFile(downloadData);
    }

    /**
     * Downloads the main data and the banners.
     * @throws Exception
     */
    private void downloadMainData() throws Exception {
        // Fixed file name; unlike the other two feeds it has no language or tournament part.
        URL url = new URL("https://www.sportsdata.example/esports/content/main_data_new7.gz");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();

        StringBuffer downloadData = new StringBuffer ();
        try {
            InputStream is = conn.getInputStream();
            // A read or gzip error throws out of this method after the finally block closes the
            // connection.
            BufferedReader read = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
            String lin;
            while((lin=read.readLine())!=null){
                downloadData.append(lin);
            }
            is.close();
            read.close();
        } finally {
            // Also closes what a failed read left open.
            conn.disconnect();
        }

        //Parse the Banners
        CommercialParser commParser = new CommercialParser();

        // The same buffer feeds both parsers; banners are stored under their own key before the
        // main parse.
        MyApplication.getInstance().set("banners", commParser.parseXml(downloadData));

        //Parse the data
        MainXmlDataParser mainDataParser = new MainXmlDataParser(context);
        // The current time in milliseconds goes to the parser along with the data.
        mainDataParser.parseXMLFile(downloadData, context, (System.currentTimeMillis()));


    }

    /**
     * Only the first news item that has pictures decides the width; the four width constants map
     * to picture indexes 0 to 3.
     */
    private void findTheBestNewsPictureForEveryMobileDevice() {

        //Find the best picture
        //For news
        if (MyApplication.getInstance().get("homeScreenArrayList") != null) {

            // A null list skips the whole step, so bestPictureIndex keeps its previous value.
            for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {

                if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i)
                        .getNewsPictures().size() > 0) {

                    HomeScreenNews news = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);
                    bestNewsPictureWidthForDownload = Util.findTheBestNewsPictureForEveryMobileDevice(news.getNewsPictures());
                    break;
                }

            }

            if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FIRST)
                MyApplication.getInstance().set("bestPictureIndex", 0);

            if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_SECOND)
                MyApplication.getInstance().set("bestPictureIndex", 1);

            if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_THIRT)
                MyApplication.getInstance().set("bestPictureIndex", 2);

            if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FOURTH)
                MyApplication.getInstance().set("bestPictureIndex", 3);

        }
    }

    /**
     * Needs both playerArrayList and screenWidth to be stored, since both are read without a null
     * check.
     */
    private void findTheBestPlayerPictureForEveryMobileDevice() {

        int deviceWidth = (int) MyApplication.getInstance().get("screenWidth");
        ArrayList<Player> playerArrayList = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");

        // Only the first player that has pictures is examined, because of the break after it.
        for (int i = 0; i < playerArrayList.size(); i++) {

            if (playerArrayList.get(i).getPlayerPictures().size() > 0) {

                bestPlayerPictureWidthForDownload = Util.findTheBestPlayerPictureForEveryMobileDevice(playerArrayList.get(i).getPlayerPictures());

                // If several pictures have the chosen width, the last one found sets
                // bestPictureIndex.
                for (int j = 0; j < playerArrayList.get(i).getPlayerPictures().size(); j++) {

                    if (bestPlayerPictureWidthForDownload == playerArrayList.get(i).getPlayerPictures().get(j).getPicWidth()) {

                        MyApplication.getInstance().set("bestPictureIndex", playerArrayList.get(i).getPlayerPictures().indexOf(playerArrayList.get(i).getPlayerPictures().get(j)));
                    }
                }

                break;

            }
        }
    }

    /**
     * Needs bestPictureIndex to hold an Integer that is a valid index into the first picture list
     * it finds; an unset key fails when it is unboxed.
     */
    private void setupPlaceholderHeightForNewsPictures() {
        if (MyApplication.getInstance().get("homeScreenArrayList") != null) {

            for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {

                if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i).getNewsPictures().size() > 0) {

                    HomeScreenNews news = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);

                    int selectedPictureElement = (Integer) MyApplication.getInstance().get("bestPictureIndex");
                    // The height stays in proportion to the width. For example, a 640x360 picture
                    // on a 1080-wide screen gives 360/640 = 0.5625, and 1080 × 0.5625 = 607.5,
                    // which rounds to 608.
                    float heightRatio = (float) news.getNewsPictures().get(selectedPictureElement).getPicHeight()
                            / (float) news.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicWidth();
                    float newHeight = Math.round((int) MyApplication.getInstance().get("screenWidth") * heightRatio);

                    MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) newHeight);
                    break;

                }
            }
        }
    }


    /**
     * Called with UserAdd's result. On OK it uses the class of the stored fragment to choose how
     * to refresh the stored adapter. Each branch casts adapter to one type, so the two keys must
     * hold a matching pair.
     */
    @Override
    public String processFinish(String value) {
        if(value.equals("OK")) {

            // The leagues and live-score branches also refresh their fragment's header.
            if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment) {

                ((NewsRecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh();

            } else if (MyApplication.getInstance().get("fragment") instanceof NewsFragment) {

                ((com.velvitix.adapters.newsadapter.NewsRecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh(
                        (ArrayList) MyApplication.getInstance().get("newses"));

            } else if (MyApplication.getInstance().get("fragment") instanceof TvFragment) {
                ((TvAdapterRecycleView) MyApplication.getInstance().get("adapter")).refresh(
                        (ArrayList) MyApplication.getInstance().get("youtubeNews"));
            } else if (MyApplication.getInstance().get("fragment") instanceof LeaguesFragment) {

                ((LeaguesRecyclerAdapter) MyApplication.getInstance().get("adapter")).refreashList(
                        (LinkedHashMap) MyApplication.getInstance().get("standingsTournaments"));
                ((LeaguesFragment) MyApplication.getInstance().get("fragment")).refreshHeader();

            } else if (MyApplication.getInstance().get("fragment") instanceof LiveScoresFragment) {

                ((LiveScoresRecyclerAdapter) MyApplication.getInstance().get("adapter")).refreashList(
                        (LinkedHashMap) MyApplication.getInstance().get("liveScoreTournaments"));
                ((LiveScoresFragment) MyApplication.getInstance().get("fragment")).refreshHeader();
            } else if (MyApplication.getInstance().get("fragment") instanceof PlayersFragment) {

                ((RecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh();

            } else if (MyApplication.getInstance().get("fragment") instanceof ManagerFragment) {

                ((ManagmentAdapter) MyApplication.getInstance().get("adapter")).refresh();

            } else if (MyApplication.getInstance().get("fragment") instanceof LiveScoresDetailsFragmentReclyerView) {

                // Only this branch and the picks branch check that an adapter is stored before the
                // cast.
                if (MyApplication.getInstance().get("adapter") != null)
                    ((LiveScoresDetailsReclcyerAdapter) MyApplication.getInstance().get("adapter")).refresh((ArrayList) MyApplication.getInstance().get("livescoreGames"));

            } else if (MyApplication.getInstance().get("fragment") instanceof PicksFragment) {

                if (MyApplication.getInstance().get("adapter") != null)
                    ((PicksAdapter) MyApplication.getInstance().get("adapter")).refresh();

            }

        }

        // The returned value is always null.
        return null;
    }
    /**
     * Holds the outer instance so code inside the anonymous task can pass it as a delegate.
     */
    private AsyncResponse asyncResponse = this; //delegate of this class
    private AsyncTask<Void, Void, String> downloadTask;
    private int counterData = 0;

    @Override
    public boolean checkData(boolean result) {

        if (result) {
            downloadData();
        }

        return false;
    }

    @Override
    public boolean checkFinish(boolean value) {

        if(value) {

            if (noInternetDialog != null) {
                noInternetDialog.removeNoInternetDialog();

                noInternetDialog = null;
            }

            downloadData();
        }

        return false;
    }

}
