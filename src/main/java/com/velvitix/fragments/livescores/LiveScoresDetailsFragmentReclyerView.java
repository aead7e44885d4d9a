/*
 * Shows a league's live games in a RecyclerView and downloads the scores feed again on a timer
 * while the screen is resumed. State is shared through MyApplication's key store: games are read
 * from "livescoreGames", and this fragment and its adapter are published under "fragment" and
 * "adapter". onResume builds the adapter if none exists, scrolls to a chosen game and starts a
 * timer that runs loadDataLive; its downloadData fetches the gzip body and passes it to
 * ParseLiveScores, then onPostExecute reads the shared list again and refreshes or builds the
 * adapter. onPause stops the timer, saves the scroll state and drops the adapter.
 */
package com.velvitix.fragments.livescores;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.adapters.livescoredetails.LinearLayoutManagerSmothScroll;
import com.velvitix.adapters.livescoredetails.LiveScoresDetailsReclcyerAdapter;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.parsers.ParseLiveScores;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveScoresDetailsFragmentReclyerView extends Fragment {

    private RecyclerView mRecyclerView;
    private LiveScoresDetailsReclcyerAdapter liveScoresDetailsAdapter;
    private LinearLayoutManagerSmothScroll layoutManager;
    private Parcelable state;
    private FragmentManager fragmentManager;
    private ProgressBar progressBar;
    private loadDataLive load;
    private TimerTask task;
    private View view;
    /**
     * Counts adapter builds; onPreExecute shows the progress bar only while it is 0, so later
     * background refreshes run without the spinner.
     */
    private int loadData = 0;
    private RelativeLayout rlSplashScreenMessageNotification;
    private String Url;
    private Context context;
    private Timer timer;
    private Handler handler;
    private Handler handlerInter;
    private Handler handlerInterAdMob;
    private Runnable runnable;
    private Runnable runnableAdMob;
    /**
     * Index of the game scrolled to after the first build; reset to 0 in onCreateView, so it stays
     * 0 when no game qualifies.
     */
    private int counter = 0;
    ArrayList<Games> gamesList;
    private int position = 0;
    private int offsetTop = 0;
    private boolean commericalExistsInList = false;
    private String leagueName;
    private String leagueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared value under clickInterstitialAdCounter each time this fragment is
        // created.
        MyApplication.getInstance().set("clickInterstitialAdCounter", 0);
        addInterstitialBanner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);

        TextView headerName = view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // The header text comes from the app terms under menuEstadistica, with a fixed English
        // title when that term is absent.
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuEstadistica") == null){
            headerName.setText("LIVE SCORES");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuEstadistica").getTerm());
        }

        ImageView backgroundPicture = view.findViewById(R.id.ivBackgroundPicture);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);

        // The flag drawable is scaled to a fifth of the stored screen width before display.
        bitmap = Util.scaleDown(bitmap, (int) MyApplication.getInstance().get("screenWidth") / 5, false);

        backgroundPicture.setImageBitmap(bitmap);

        mRecyclerView = view.findViewById(R.id.recylerLivescoreDetails);

        counter = 0;
        layoutManager = new LinearLayoutManagerSmothScroll(this.view.getContext(), LinearLayoutManager.VERTICAL, false);
        fragmentManager = getFragmentManager();

        progressBar = view.findViewById(R.id.progress_live_scores);

        Bundle bundle = getArguments();
        // Missing arguments default to empty strings; getArguments must not return null, since
        // nothing checks it before these reads.
        Url = bundle.getString("link", "");
        leagueName = bundle.getString("league_name", "");
        leagueId = bundle.getString("league_id", "");

        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);

        context = view.getContext();

        MyApplication.getInstance().set("fragment", this);
        // On first creation the adapter field is still null here, so "adapter" holds null until
        // onResume builds one.
        MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);

        return view;
    }

    @Override
    public void onStop() {
        // Removes any pending runnables from the two interstitial handlers and drops both
        // handlers.
        if(handlerInter != null){
            if(runnable != null){
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
        if(handlerInterAdMob != null){
            if(runnableAdMob != null){
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // context is set in onCreateView, so this block runs only once a view exists.
        if(context != null){
            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");
            // The adapter is built only when none exists, which is the case after every onPause,
            // and only if the shared list already has games; otherwise onPostExecute builds it
            // after a download.
            if(liveScoresDetailsAdapter == null && gamesList.size() > 0) {

                Log.i("download", "first_time");

                liveScoresDetailsAdapter = new LiveScoresDetailsReclcyerAdapter(this.view.getContext(), gamesList, fragmentManager, leagueName, leagueId);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);

                // Picks the first game whose flag is 1 or 2; flags 0, 0, 2 give index 2, and with
                // neither flag present the value set in onCreateView stays.
                for(int i = 0; i < gamesList.size(); i++){
                    if(gamesList.get(i).getFlag() == 1) {
                        counter = i;
                        break;
                    }
                    if(gamesList.get(i).getFlag() == 2) {
                        counter = i;
                        if(commericalExistsInList){
                            counter = i - 1;
                        }
                        break;
                    }
                }
                loadData++;

                // A state saved in onPause brings back the previous scroll position; without one
                // the list smooth-scrolls to counter 200 ms later.
                if (state != null) {
                    layoutManager.onRestoreInstanceState(state);
                } else {
                    Handler hFlag = new Handler();
                    hFlag.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(counter);
                        }
                    }, 200);
                }
            }
        }

        if(Util.isNetworkConnected(context)){
            if(timer == null){
                timer = new Timer();
                handler = new Handler();
                // The Timer runs on its own thread, so the task posts to a Handler made here on
                // the main thread, where the AsyncTask has to be started; the thread pool executor
                // lets downloads run without queuing behind other serially executed AsyncTasks.
                task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Util.isNetworkConnected(context)) {
                                    load = new loadDataLive();
                                    load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Url);
                                }
                            }
                        });
                    }
                };
            }
            // The first download starts 15 s after resume, then repeats every 20 s; a new Timer
            // and task are made on each resume because onPause cancels both and a cancelled
            // TimerTask cannot be scheduled again.
            timer.schedule(task, 15000, 20000);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            // Offline, no timer is started and an error notification with the networkProblem term
            // is shown in the notification layout.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification, 2000, 500);
        }

        MyApplication.getInstance().set("fragment", this);

        // The screen stays on while this fragment is resumed; onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Logged-in users are reported with Settings.getUserR; others are reported with
        // Settings.getUserD, but only while redownloadData is false.
        if(Settings.isLoggedIn(context)){
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), "5001");
        } else {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {
                com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), "5001");
            }
        }
    }

    private void addInterstitialBanner(){
    }

    @Override
    public void onPause() {
        super.onPause();

        if(timer != null) {
            // cancel discards the scheduled task and purge clears it from the queue; nulling timer
            // makes onResume create a fresh Timer and task.
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if(task != null){
            task.cancel();
        }

        if(layoutManager != null) {
            // Saved so the next onResume restores this scroll position instead of scrolling to
            // counter.
            state = layoutManager.onSaveInstanceState();
        }

        if(liveScoresDetailsAdapter != null){
            // Dropping the adapter makes onResume rebuild it from the current shared list; a
            // download finishing while paused then also skips both branches in onPostExecute,
            // since isResumed is false.
            liveScoresDetailsAdapter = null;
        }

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    private class loadDataLive extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(loadData == 0){
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... Url) {
            try {
                // Exceptions, including failed connections and non-gzip bodies, are only logged;
                // onPostExecute still runs and shows whatever list is stored.
                downloadData(Url[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The list is read again from the shared store rather than taken from a return value,
            // since doInBackground always returns null.
            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");
            progressBar.setVisibility(View.INVISIBLE);
            // With an adapter present, the one attached to the RecyclerView is refreshed in place
            // with the new list, and refresh errors are only logged.
            if(liveScoresDetailsAdapter != null && gamesList.size() > 0) {
                try {
                    ((LiveScoresDetailsReclcyerAdapter) mRecyclerView.getAdapter()).refresh(gamesList);
                    Log.i("redownload", "redownload_succes");
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else if (isResumed() && gamesList.size() > 0) {
                // The list was empty at resume, so the first download with games builds it.
                liveScoresDetailsAdapter = new LiveScoresDetailsReclcyerAdapter(context, gamesList, fragmentManager, leagueName, leagueId);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                loadData++;
            }

        }
    }

    private void downloadData(String Url) throws Exception {
        Log.i("redownload", "redownload_started");

        HttpURLConnection urlConnection;

        URL url = new URL(Url);
        urlConnection = (HttpURLConnection) url.openConnection();
        // Waits up to 15 s to connect and 10 s between reads before an exception aborts the
        // download.
        urlConnection.setReadTimeout(10000);
        urlConnection.setConnectTimeout(15000);
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);
        urlConnection.connect();

        StringBuffer content = new StringBuffer();

        try {
            InputStream inputStream = urlConnection.getInputStream();
            // The body has to be gzip-compressed, since GZIPInputStream throws on any other stream
            // and the parser is then never reached.
            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
            BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the parser receives the lines joined without
                // separators.
                content.append(line);
            }
            inputStream.close();
            reader.close();
        } finally {
            // Also closes what a failed read left open.
            urlConnection.disconnect();
        }

        ParseLiveScores parser = new ParseLiveScores();
        // Parsing runs on the background thread, because downloadData is called only from
        // doInBackground.
        parser.parseScores(content);
    }
}
