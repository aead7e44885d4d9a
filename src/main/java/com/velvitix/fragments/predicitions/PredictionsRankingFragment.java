/*
 * Shows the bet-user ranking from the shared store key "betuserslist" and refreshes it with a
 * background post to the ranking URL. The reply is parsed with ParseBetGame. On success the new
 * list and the user's own entry ("registerBetuser") are stored, and then the adapter is refreshed.
 * On any failure the view keeps what it already had.
 */
package com.velvitix.fragments.predicitions;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.adapters.prognosticosrankings.PrognosticosrankingAdapter;
import com.velvitix.data.objectclasses.BetUsers;
import com.velvitix.data.parsers.ParseBetGame;
import com.velvitix.fantasygame.DownloadUserBets;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;

/**
 * The ranking of the game's bet users, downloaded from the game's server into "betuserslist";
 * the user's own entry ("registerBetuser", empty for a user not in it) is marked.
 */
public class PredictionsRankingFragment extends Fragment {
    /**
     * Kept in a field so the download callback can call refresh() on it.
     */
    private PrognosticosrankingAdapter rankingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_predictions_ranking, container, false);
        // Seeds both keys with empty values so the adapter and other readers never see null before
        // the first download finishes.
        if (MyApplication.getInstance().get("registerBetuser") == null) {
            MyApplication.getInstance().set("registerBetuser", new BetUsers());
        }
        if (MyApplication.getInstance().get("betuserslist") == null) {
            MyApplication.getInstance().set("betuserslist", new ArrayList<BetUsers>());
        }
        RecyclerView list = v.findViewById(R.id.ranking_list);
        list.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // The adapter starts with the list stored now. The download later puts a new list under
        // the same key before calling refresh().
        rankingAdapter = new PrognosticosrankingAdapter(v.getContext(), (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist"));
        list.setAdapter(rankingAdapter);

        // Read once on the main thread and used both for the request and for finding the user's
        // own row.
        final String user = Settings.getUserR(v.getContext());
        new AsyncTask<Void, Void, ParseBetGame>() {
            @Override
            protected ParseBetGame doInBackground(Void... voids) {
                try {
                    // A network error or a parse error alike ends in null.
                    return new ParseBetGame().parseXml(new StringBuffer(DownloadUserBets.post(Constants.betRankingUrl, "user_r", user, "app_id", "7")));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ParseBetGame ranking) {
                // Null means the download or the parse failed, so the stored data and the shown
                // list stay as they were.
                if (ranking == null) {
                    return;
                }
                BetUsers own = new BetUsers();
                // The loop keeps the last entry whose id equals the user. For ids [a, b, c] and
                // user b the result is b. With no match the result is an empty BetUsers.
                for (BetUsers betUser : ranking.betUsers) {
                    own = betUser.getUserId().equals(user) ? betUser : own;
                }
                // Both keys are stored before refresh() so the adapter sees the new list and the
                // new own entry together.
                MyApplication.getInstance().set("betuserslist", ranking.betUsers);
                MyApplication.getInstance().set("registerBetuser", own);
                rankingAdapter.refresh();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return v;
    }
}
