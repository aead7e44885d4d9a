/*
 * Shows the live games of one league in a list and keeps them current while the screen is in
 * front. onCreateView reads the feed link and league values from the arguments. onResume builds
 * the list from the app-wide "livescoreGames" list, scrolls to the first game flagged 1 or 2, and
 * starts a timer whose ticks post a loadDataLive task to the main thread. That task runs
 * downloadData off the main thread to fetch the gzip feed and hand it to ParseLiveScores. Its
 * onPostExecute then rereads the shared list and refreshes the adapter. onPause stops the timer
 * and drops the adapter, so each resume starts again from the shared list.
 */
package com.velvitix.fragments.predicitions;

import android.content.Context;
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
import com.wang.avi.AVLoadingIndicatorView;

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

@SuppressWarnings("all")
public class LiveScoresPredictionDetailsFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayoutManagerSmothScroll layoutManager;
    /**
     * Counts how often the adapter has been built and is never reset; while it is 0, the loading
     * indicator is shown before each download.
     */
    private int loadData=0;
    private Context context;
    private String Url;
    private LiveScoresDetailsReclcyerAdapter liveScoresDetailsAdapter;
    private FragmentManager fragmentManager;
    private View view;

    private RelativeLayout rlSplashScreenMessageNotification;


    private AVLoadingIndicatorView animation;

    /**
     * Scroll position saved in onPause; when set, onResume restores it instead of scrolling to
     * counter.
     */
    private Parcelable state;
    /**
     * counter holds the list index that onResume scrolls to when no saved position exists.
     */
    private int counter = 0,position=0,offsetTop=0;

    /**
     * Created in onResume on the main thread, so the timer's runnable starts each AsyncTask from
     * the main thread, as AsyncTask requires.
     */
    private Handler handler;
    private loadDataLive load;

    private String leagueName,leagueId;
    /**
     * Non-null only between onResume and onPause; onResume makes a fresh timer and task only when
     * this is null.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Set from the shared "livescoreGames" entry in onResume and again after each download.
     */
    ArrayList<Games> gamesList ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);

        TextView title = view.findViewById(R.id.header_name);
        title.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));


        // The title comes from the "menuEstadistica" app term when the term map has it, with a
        // fixed English fallback.
        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuEstadistica")==null){
            title.setText("LIVE SCORES");
        }
        else{
            title.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuEstadistica").getTerm());
        }

        ImageView image = view.findViewById(R.id.ivBackgroundPicture);
        // The flag bitmap is passed to Util.scaleDown with one fifth of the stored screen width;
        // for a width of 1080 that is 216.
        image.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4),((int)MyApplication.getInstance().get("screenWidth"))/5,false));


        mRecyclerView = view.findViewById(R.id.recylerLivescoreDetails);
        // Reset per view, so the scroll target starts at the top until onResume finds a flagged
        // game.
        counter=0;

        layoutManager =  new LinearLayoutManagerSmothScroll(view.getContext(),LinearLayoutManager.VERTICAL,false);


        fragmentManager = getFragmentManager();

        animation = view.findViewById(R.id.animation);


        // getArguments() must be non-null here; the link is the feed URL every download uses, and
        // the league name and id are handed to the adapter.
        Bundle extras = getArguments();
        Url = extras.getString("link");
        leagueName = extras.getString("league_name");
        leagueId = extras.getString("league_id");

        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        context = view.getContext();

        // Registers this fragment and the current value of the adapter field as the app-wide
        // "fragment" and "adapter" entries.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",liveScoresDetailsAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // context is only set in onCreateView, so the list is built only once a view exists.
        if(context!=null) {

        //check if data isn't redownload
            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");
            // The adapter is null on the first resume and after every onPause, so the list is
            // rebuilt from the shared games each time. With an empty list this is skipped, and the
            // first download that yields games builds it in onPostExecute.
            if(liveScoresDetailsAdapter==null&&gamesList.size()>0) {

                Log.i("download","first_time");


                liveScoresDetailsAdapter = new LiveScoresDetailsReclcyerAdapter(view.getContext(), gamesList,fragmentManager,leagueName,leagueId);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);

                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);


                // Finds the first game whose flag is 1 or 2; with flags 0, 0, 2, 1 the loop stops
                // at index 2. If none matches, counter keeps its previous value.
                for (int k = 0; k < gamesList.size(); k++) {
                    if (gamesList.get(k).getFlag() == 1) {
                        counter = k;
                        break;
                    }
                    else {
                        if (gamesList.get(k).getFlag() == 2) {
                        counter = k;
                        break;
                        }
                    }
                }

                // A non-zero loadData keeps onPreExecute from showing the loading indicator on
                // later refreshes.
                loadData++;


                // A position saved in onPause takes precedence over the scroll to the flagged
                // game.
                if (state != null) {
                    layoutManager.onRestoreInstanceState(state);
                }
                else {
                    // add slight delay to scrollToPosition operation
                    Handler scrollHandler = new Handler();
                    scrollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(counter);
                        }
                    }, 200);
                }
            }
        }


        if(Util.isNetworkConnected(context)) {
            // A cancelled TimerTask cannot be scheduled again, so a new timer and task are built
            // whenever onPause has cleared the old ones.
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's own thread, so starting the download
                        // is posted to the main-thread handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The connection is checked again on each tick; a tick without
                                // network simply skips that download.
                                if (Util.isNetworkConnected(context)) {
                                    load = new loadDataLive();
                                    load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,Url);
                                }

                            }
                        });
                    }
                };
            }

            // First download 15 seconds after resume, then one every 20 seconds until onPause
            // cancels the timer.
            timer.schedule(task, 15000, 20000);
        }
        else {

            // Without a connection no timer starts; the indicator is hidden and the
            // "networkProblem" term is shown as an error notice.
            animation.setVisibility(View.INVISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,  2000,  500);
        }

        MyApplication.getInstance().set("fragment",this);
        // Keeps the screen on while the live list is shown; onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Usage is recorded with the registered user id when logged in, otherwise with the other
        // id only while "redownloadData" is false.
        if (Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), "5001");
        } else if (! (boolean) MyApplication.getInstance().get("redownloadData")){
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), "5001");
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and nulling the timer stops further ticks and lets the next onResume build a
        // new one.
        if(timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if(task!=null){
            task.cancel();
        }

        if (layoutManager != null) {
            // Kept so the next onResume restores the same scroll position.
            state = layoutManager.onSaveInstanceState();
        }

        if(liveScoresDetailsAdapter!=null) {
            // Dropping the adapter makes the next onResume rebuild the list from the shared games.
            liveScoresDetailsAdapter = null;
        }

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private class loadDataLive extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the indicator only before any list has been built.
            if(loadData==0) {
                animation.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... links) {
            // Any failure in the download or the parse is printed and swallowed. The result is
            // always null, and onPostExecute still runs with whatever the shared list holds.
            try {
                downloadData(links[0]);
            }
            catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            super.onPostExecute(result);
            // Rereads the shared list after the parse step.
            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");
            animation.setVisibility(View.INVISIBLE);
            // The refreshed list drops games with flag 0. The first fill, in onResume or below,
            // passes the full list, flag 0 included.
            if(gamesList.size()>0&&liveScoresDetailsAdapter!=null) {
                try {
                    if(gamesList.size()>0){
                         // The adapter attached to the recycler view is refreshed with the
                         // filtered list; with flags 1, 0, 2 only the first and third games are
                         // kept.
                         ArrayList<Games> listShow = new ArrayList<>();
                        for(int k=0;k<gamesList.size();k++){
                            if(gamesList.get(k).getFlag()!=0){
                                listShow.add(gamesList.get(k));
                            }
                        }
                    ((LiveScoresDetailsReclcyerAdapter) mRecyclerView.getAdapter()).refresh(listShow);
                        Log.i("redownload", "redownload_succes");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(isResumed()&&gamesList.size()>0) {
                // The list was empty at resume, so the first download with games builds it.
                liveScoresDetailsAdapter = new LiveScoresDetailsReclcyerAdapter(view.getContext(), gamesList,fragmentManager,leagueName,leagueId);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                loadData++;
            }
        }
    }

    /**
     * Runs on the AsyncTask worker thread. It fetches the feed with a GET request, allowing 15
     * seconds to connect and 10 to read, and passes the whole body to ParseLiveScores.
     */
    private void downloadData(String link) throws Exception{
        Log.i("redownload","redownload_started");

        URL url = new URL(link);
        HttpURLConnection httpcon = (HttpURLConnection) url.openConnection();
        httpcon.setReadTimeout(10000); /* milliseconds */
        httpcon.setConnectTimeout(15000); /* milliseconds */
        httpcon.setRequestMethod("GET");
        httpcon.setRequestProperty("http.agent", "Unknown");
        httpcon.setDoInput(true);
        httpcon.connect();

        StringBuffer content = new StringBuffer(1024);
        String line="";

        try {
            InputStream is = httpcon.getInputStream();
            // The body is read through GZIPInputStream, so it must arrive as gzip bytes; a plain
            // body throws an IOException that doInBackground prints.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));


            // readLine strips the line breaks, so the lines are joined with no separator.
            while((line=reader.readLine())!=null) {
                content.append(line);
            }
            is.close();
            reader.close();
        } finally {
            // Also closes what a failed read left open.
            httpcon.disconnect();
        }

        // Parsing starts only once the whole body is read and the connection is closed; a failed
        // read throws before this point, so nothing is parsed.
        new ParseLiveScores().parseScores(content);

    }
}
