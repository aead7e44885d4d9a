/*
 * Polls a gzip-compressed schedule feed every 20 seconds while the fragment is resumed and shows
 * live and upcoming matches grouped by league. onResume calls startDownload, whose Timer posts
 * prepareData to the main thread. prepareData runs downloadData on a background AsyncTask and, on
 * success, either fills a new PredictionMatchesAdapter through addItems or passes the list built
 * by refreshData to the existing adapter. onPause stops the timer and any running download,
 * records the scroll position and drops the adapter, so the next successful load builds a fresh
 * adapter and scrolls back. Labels and league names come from terms in the MyApplication store.
 */
package com.velvitix.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.homematchesadapter.GameLiveItem;
import com.velvitix.adapters.homematchesadapter.GameUpcomingItem;
import com.velvitix.adapters.homematchesadapter.HeaderLUItem;
import com.velvitix.adapters.homematchesadapter.Item;
import com.velvitix.adapters.homematchesadapter.LeagueName;
import com.velvitix.adapters.homematchesadapter.NoGameItem;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TournamentTerms;
import com.velvitix.data.parsers.ParsePredictionMatches;
import com.velvitix.fragments.predicitions.adapters.PredictionMatchesAdapter;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveMatchesFragment extends Fragment {

    private Context context;
    private LinearLayoutManager layoutManager;
    private FragmentManager fragmentManager;
    private RecyclerView matchesList;
    /**
     * Read once, when the fragment object is created. Every league ID in the feed needs an entry
     * here, because its term is read without a null check.
     */
    LinkedHashMap<String, TournamentTerms> tournamentTerms = (LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTermses");
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    /**
     * counter counts successful loads, and 0 means the first is still pending; position and
     * offsetTop hold the scroll state saved in onPause.
     */
    private int counter = 0, position = 0, offsetTop = 0;
    private PredictionMatchesAdapter prediticonAdapter;
    private AsyncTask asyncTask;
    private TextView loading;

    private Timer timer;
    private TimerTask task;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_matches, container, false);

        context = view.getContext();
        matchesList = view.findViewById(R.id.matches_list);
        loading = view.findViewById(R.id.loading);
        // If no app terms are cached, the label is left as set by the layout.
        if (appTerms != null) {
            if (appTerms.get("loadingPage") != null) {
                loading.setText(appTerms.get("loadingPage").getTerm());
            } else {
                loading.setText("Loading...");
            }
        }

        fragmentManager = getActivity().getSupportFragmentManager();


        return view;
    }


    /**
     * Only drops references; onPause, which runs before onStop, has already cancelled the timer
     * and task.
     */
    @Override
    public void onStop() {
        super.onStop();
        timer = null;
        handler = null;
        task = null;
    }


    @Override
    public void onPause() {
        super.onPause();

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (task != null) {
            task.cancel();
        }


        // Only a task still RUNNING is cancelled; cancel(true) interrupts its thread, and a
        // cancelled AsyncTask skips onPostExecute, so a late result doesn't touch the paused view.
        if (asyncTask != null) {
            if (asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                asyncTask.cancel(true);
                asyncTask = null;
            }
        }

        if (matchesList != null) {

            // remember the scroll position so it can be restored after the next download
            position = layoutManager.findFirstCompletelyVisibleItemPosition();

            View v = layoutManager.getChildAt(0);

            // offsetTop keeps its previous value when the first fully visible item is item 0 or
            // there is none.
            if (position > 0) {
                offsetTop = v.getTop();
            }

        }

        // Clearing the adapter sends the next successful load into the branch of onPostExecute
        // that rebuilds it and restores this scroll state.
        if (prediticonAdapter != null) {
            prediticonAdapter = null;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        startDownload();
    }


    public void startDownload() {

        // A new layout manager is set on each resume; onPause reads the scroll state from it.
        layoutManager = new LinearLayoutManager(context);
        matchesList.setLayoutManager(layoutManager);

        if (Util.isNetworkConnected(context)) {
            // onPause clears timer, so each resume builds a fresh Timer and TimerTask, since a
            // cancelled one can't be scheduled again. The Handler is bound to the calling thread,
            // the main thread when called from onResume, so prepareData runs there and not on the
            // Timer's own thread.
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    public void run() {
                        // reload the matches on the main thread
                        handler.post(new Runnable() {
                            @SuppressWarnings("unchecked")
                            public void run() {
                                prepareData();
                            }
                        });
                    }
                };
            }

            // refresh immediately, then every 20 seconds
            timer.schedule(task, 0, 20000);
        } else {
            // Offline, no polling starts. A short notice shows the "noInternet1" term, or English
            // text when no terms are cached or they lack that term.
            String message;
            if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") == null
                    || ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1") == null) {
                message = "No internet connection...";
            } else {
                message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                        .get("appTerms")).get("noInternet1").getTerm();
            }
            showDefaultNotification(message);
        }
    }


    /**
     * context is cast to MainActivity, so the fragment must be hosted by it. Nothing is shown
     * while the banner is already visible, so repeated calls don't overlap; it is hidden after
     * 2000 + 500 ms, the same two values passed to makeNotification.
     */
    public void showDefaultNotification(String message) {

        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, message,
                    (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("tNoteSize"),
                    ((MainActivity) context).notification, 2000, 500);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2000 + 500);

        }
    }

    private void prepareData() {


        // Runs on THREAD_POOL_EXECUTOR rather than AsyncTask's default serial executor, so a
        // download isn't queued behind other tasks. Each tick creates a new task, and asyncTask
        // holds only the latest one.
        asyncTask = new AsyncTask<Void, Void, LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading label is shown only before the first successful load, so the
                // 20-second refreshes don't flash it.
                if (counter < 1) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> doInBackground(Void... voids) {
                return downloadData();
            }

            @Override
            protected void onPostExecute(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data) {
                super.onPostExecute(data);

                // A null result, from any download or parse failure, leaves the list and label as
                // they were until the next tick.
                if (data != null) {
                    loading.setVisibility(View.INVISIBLE);
                    // First load builds and fills the adapter; later loads with an adapter replace
                    // its rows through refresh; later loads after onPause dropped the adapter
                    // rebuild it and scroll back.
                    if (counter < 1) {

                        Log.i("adapter_matches", "counter<1");

                        prediticonAdapter = new PredictionMatchesAdapter(context, fragmentManager);

                        matchesList.setAdapter(prediticonAdapter);
                        addItems(prediticonAdapter, data);
                        counter++;
                    } else {
                        if (prediticonAdapter != null) {
                            Log.i("adapter_matches", "refresh");

                            ArrayList<Item> newData = refreshData(data);

                            prediticonAdapter.refresh(newData);
                            counter++;
                        } else {
                            Log.i("adapter_matches", "new adapter");

                            prediticonAdapter = new PredictionMatchesAdapter(context, fragmentManager);

                            matchesList.setAdapter(prediticonAdapter);
                            addItems(prediticonAdapter, data);
                            // Scrolls so the item before the saved first fully visible one sits
                            // offsetTop pixels below the top; a saved position of 5 with offsetTop
                            // 12 puts item 4 at 12 px.
                            layoutManager.scrollToPositionWithOffset(position - 1, offsetTop);
                        }
                    }
                }
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds the same rows, in the same order, as addItems, but into a list for refresh. For each
     * status in feed order it adds a header for "liveGames" only, then a NoGameItem if that status
     * has no leagues, then each league's name followed by one row per game. Data with an empty
     * "liveGames" and "upcomingGames" holding L1 with g1 and g2 gives header, NoGameItem, L1, then
     * g1 and g2 as upcoming rows.
     */
    private ArrayList<Item> refreshData(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data) {
        ArrayList<Item> items = new ArrayList<>();


        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> entry1 : data.entrySet()) {
            String status = entry1.getKey();
            LinkedHashMap<String, ArrayList<Games>> listGames = entry1.getValue();


            if (status.equals("liveGames")) {

                items.add(new HeaderLUItem(appTerms != null && appTerms.get("liveGames") != null ? appTerms.get("liveGames").getTerm() : "Live games"));
            }

            if (listGames.size() == 0) {

                items.add(new NoGameItem(appTerms != null && appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "No data available..."));

            }


            for (Map.Entry<String, ArrayList<Games>> entry2 : listGames.entrySet()) {
                String leagueID = entry2.getKey();
                String tName = tournamentTerms.get(leagueID).getTerm();


                items.add(new LeagueName(tName, leagueID));

                ArrayList<Games> games = entry2.getValue();
                for (int m = 0; m < games.size(); m++) {

                    // The Games object is changed in place, so the resolved league name travels
                    // with it into its row.
                    games.get(m).setLeagueName(tName);

                    // A status other than these two still gets its league rows, but no game rows.
                    if (status.equals("liveGames")) {
                        items.add(new GameLiveItem(games.get(m)));
                    } else if (status.equals("upcomingGames")) {
                        items.add(new GameUpcomingItem(games.get(m)));
                    }


                }
            }

        }

        return items;
    }


    /**
     * Adds rows one by one to a freshly created adapter, in the same sequence described for
     * refreshData.
     */
    private void addItems(PredictionMatchesAdapter prediticonAdapter,
                          LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data) {


        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> entry1 : data.entrySet()) {
            String status = entry1.getKey();
            LinkedHashMap<String, ArrayList<Games>> listGames = entry1.getValue();


            if (status.equals("liveGames")) {

                prediticonAdapter.addItem(new HeaderLUItem(appTerms != null && appTerms.get("liveGames") != null ? appTerms.get("liveGames").getTerm() : "Live games"));
            }

            if (listGames.size() == 0) {

                prediticonAdapter.addItem(new NoGameItem(appTerms != null && appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "No data available..."));

            }


            for (Map.Entry<String, ArrayList<Games>> entry2 : listGames.entrySet()) {
                String leagueID = entry2.getKey();
                String tName = tournamentTerms.get(leagueID).getTerm();


                prediticonAdapter.addItem(new LeagueName(tName, leagueID));

                ArrayList<Games> games = entry2.getValue();
                for (int m = 0; m < games.size(); m++) {

                    games.get(m).setLeagueName(tName);

                    if (status.equals("liveGames")) {
                        prediticonAdapter.addItem(new GameLiveItem(games.get(m)));
                    } else if (status.equals("upcomingGames")) {
                        prediticonAdapter.addItem(new GameUpcomingItem(games.get(m)));
                    }
                }
            }

        }

    }


    /**
     * Returns null on any failure from connecting through parsing, because the catch takes every
     * Exception.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> downloadData() {
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> games = null;
        try {

            URL url = new URL("https://www.schedulefeed.example/esports/content/schedule1/schedule_custom_7.gz");
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setReadTimeout(10000);
            httpConn.setConnectTimeout(15000);
            httpConn.setRequestMethod("GET");
            httpConn.setRequestProperty("http.agent", "Unknown");
            httpConn.setDoInput(true);
            httpConn.connect();

            StringBuffer content = new StringBuffer();
            try {
                InputStream is = httpConn.getInputStream();
                // The body is gunzipped and read line by line; readLine drops the line breaks, so
                // the parser gets the lines joined into one string.
                BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream((is))));
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
                is.close();
                reader.close();
            } finally {
                // Also closes what a failed read left open.
                httpConn.disconnect();
            }

            // The result is keyed by status, then by league ID, with each league's games as the
            // value, which is the shape that addItems and refreshData walk.
            games = new ParsePredictionMatches().parseXml(content);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return games;

    }

}
