/*
 * Adapter for a flat list of league headers and tournament rows, filled one item at a time through
 * addItem. A tap on a row with games shows its spinner and downloads that tournament's gzip
 * schedule on a background thread, where ParseLiveScores parses it. If that succeeds, the main
 * container is replaced with the details fragment. A single flag lets only one download run at a
 * time across all rows.
 */
package com.velvitix.fragments.predicitions.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.R;
import com.velvitix.adapters.livescores.ChildItemLS;
import com.velvitix.adapters.livescores.HeaderItemLS;
import com.velvitix.adapters.livescores.Item;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.data.parsers.ParseLiveScores;
import com.velvitix.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.velvitix.settings.MyApplication;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

/**
 * The leagues of the game (header_league) and their tournaments (leagues_child). A tap on a
 * tournament with games downloads its schedule into "livescoreGames" and opens
 * LiveScoresPredictionDetailsFragment with its link, name and id.
 */
public class LiveScoresPredicitonAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Headers and tournaments share one list in insertion order. Each item's getTypeItem() decides
     * its row layout.
     */
    private final ArrayList<Item> mItemList = new ArrayList<>();
    private Context mContext;
    private FragmentManager fragmentManager;
    /**
     * Shared by every row: it is set on a tap and cleared when the download ends. Taps made in
     * between do nothing.
     */
    private boolean rowClicked = false;

    public LiveScoresPredicitonAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        mContext = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Each addition redraws the whole list.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Same value as getItemViewType, exposed for code outside the adapter.
     */
    public int getItemType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    /**
     * This list holds no banners, so no banner click is ever recorded.
     */
    public boolean getAddClickedFlag() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header items use header_league, and every other type uses leagues_child.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(viewType == Item.TYPE_HEADER ? R.layout.header_league : R.layout.leagues_child, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View item = holder.itemView;
        if (getItemViewType(position) == Item.TYPE_HEADER) {
            TextView headerText = item.findViewById(R.id.league_header_tekst);
            headerText.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
            headerText.setText(((HeaderItemLS) mItemList.get(position)).getHeaderText());
            // Header rows stop here, so the tournament binding below only runs for child items.
            return;
        }
        final Tournament tournament = ((ChildItemLS) mItemList.get(position)).getTourObject();
        final AVLoadingIndicatorView animation = item.findViewById(R.id.animation);
        TextView tournamentName = item.findViewById(R.id.league_name);
        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        tournamentName.setText(tournament.getTournamentName());
        // Tournaments with no games are dimmed and cannot be opened.
        item.setAlpha(tournament.getGameCount() != 0 ? 1.0f : 0.2f);
        // INVISIBLE keeps the arrow's space, so the names of dimmed rows stay aligned with the
        // others.
        item.findViewById(R.id.arrov_new_right).setVisibility(tournament.getGameCount() != 0 ? View.VISIBLE : View.INVISIBLE);
        // Setting null for tournaments with no games also clears any listener a recycled holder
        // kept from a row that had games.
        item.setOnClickListener(tournament.getGameCount() == 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rowClicked) {
                    rowClicked = true;
                    animation.setVisibility(View.VISIBLE);
                    downloadData(tournament, animation);
                }
            }
        });
    }

    private void downloadData(final Tournament tournament, final AVLoadingIndicatorView animation) {
        // The schedule file is named after the tournament UID.
        final String link = "https://www.scores-cdn.example/esports/content/schedule1/schedule_" + tournament.getTourUID() + ".gz";
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
                    // Reading gives up after 10 s without data, and connecting after 15 s. Either
                    // case lands in the catch and returns "Error".
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestProperty("http.agent", "Unknown");
                    StringBuffer buffer = new StringBuffer();
                    // The body is gzip and is unpacked while it is read. readLine strips the line
                    // breaks, so the buffer holds the lines joined with nothing between them.
                    BufferedReader r = new BufferedReader(new InputStreamReader(new GZIPInputStream(conn.getInputStream())));
                    String line;
                    while ((line = r.readLine()) != null) {
                        buffer.append(line);
                    }
                    r.close();
                    // The parse result is not used here. Only reaching "OK" matters to
                    // onPostExecute.
                    new ParseLiveScores().parseScores(buffer);
                    return "OK";
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a bad gzip stream or a parse error, gives "Error",
                    // and no screen is opened.
                    return "Error";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs for both results, so the spinner always stops and the row can be tapped
                // again.
                animation.setVisibility(View.INVISIBLE);
                rowClicked = false;
                // Only a success opens the details, passing the schedule link, the tournament name
                // and its UID.
                if (result.equals("OK")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", link);
                    bundle.putString("league_name", tournament.getTournamentName());
                    bundle.putString("league_id", tournament.getTourUID());
                    Fragment fragment = new LiveScoresPredictionDetailsFragment();
                    fragment.setArguments(bundle);
                    // Added to the back stack so Back returns to this list.
                    // commitAllowingStateLoss lets a reply that arrives after the activity saved
                    // its state commit without throwing.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commitAllowingStateLoss();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public int getItemCount() {
        // Counts headers and tournaments together.
        return mItemList.size();
    }
}
