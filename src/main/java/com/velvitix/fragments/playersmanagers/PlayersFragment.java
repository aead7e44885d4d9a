/*
 * Shows the squad as a grid with span count 2 of section headers and player cards, built from data
 * already cached in the MyApplication store rather than fetched here. onCreateView sets up the
 * title, banner image and RecyclerAdapter, then hands the cached "allPlayerSections" map to
 * addRecyclerItems, which calls fillChilds once per section. counter carries a running card index
 * through those calls. The fragment and adapter are also published into the store, and each resume
 * reports a usage stat.
 */
package com.velvitix.fragments.playersmanagers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.adapters.players.ChildItem;
import com.velvitix.adapters.players.HeaderItem;
import com.velvitix.adapters.players.RecyclerAdapter;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayersFragment extends Fragment {



    private Context mContext;
    private LinkedHashMap<String, ArrayList<Player>> players;
    private RecyclerAdapter mAdapter;
    /**
     * Running index given to each ChildItem and continued across sections; headers don't use one,
     * so sections of 3 and 2 players give cards 0 to 4.
     */
    private int counter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity().getApplicationContext();
        View root = inflater.inflate(R.layout.fragment_recylerview_player_1, container, false);
        mContext = root.getContext();

        TextView title = root.findViewById(R.id.tvSquadTitle);
        title.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // Without cached app terms the title falls back to English; with them, "menuPlayers" must
        // be present, as its term is read without a null check.
        if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") == null) {
            title.setText("Players".toUpperCase());
        } else {
            title.setText(((LinkedHashMap<String, AppTerm>)
                    MyApplication.getInstance().get("appTerms")).get("menuPlayers").getTerm().toUpperCase());
        }

        ImageView topPicture = root.findViewById(R.id.ivTopPicture);
        // The banner is only set once a screen width is cached; the target size is a fifth of that
        // width, so a width of 1080 gives 216.
        if (MyApplication.getInstance().get("screenWidth") != null) {
            topPicture.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4),
                    (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        }

        RecyclerView playersRecyclerView = root.findViewById(R.id.playersRecyclerView);
        FragmentManager fragmentManager = getFragmentManager();
        counter = 0;
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        mAdapter = new RecyclerAdapter(context, mLayoutManager, fragmentManager);
        playersRecyclerView.setLayoutManager(mLayoutManager);
        playersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        playersRecyclerView.setAdapter(mAdapter);

        // Items come only from the cached sections; when none are cached the grid starts empty.
        if ((LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("allPlayerSections") != null) {
            addRecyclerItems((LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("allPlayerSections"));
        }

        // Published into the shared store so code holding it can reach this fragment and its
        // adapter.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);

        return root;
    }


    /**
     * Resets counter, then walks the sections in the map's insertion order; map keys are unique,
     * so the inner loop matches each key once and every section reaches fillChilds exactly once.
     */
    public void addRecyclerItems(LinkedHashMap<String, ArrayList<Player>> players) {
        ArrayList<String> positions = new ArrayList<String>();
        counter = 0;

        for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
            positions.add(entry.getKey());
        }

        for (int j = 0; j < positions.size(); j++) {
            for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                if (entry.getKey().equals(positions.get(j))) {
                    fillChilds(positions.get(j), entry.getValue());
                }
            }
        }
    }

    /**
     * Adds one header and then one card per player. The header label is the first player's
     * position, so each list must hold at least one player.
     */
    private void fillChilds(String section, ArrayList<Player> players) {
        String position = players.get(0).getPlayerPosition();
        mAdapter.addItem(new HeaderItem(position));

        for (int a = 0; a < players.size(); a++) {
            if (!players.get(a).equals(null)) {
                // A player with pictures shows the picture at the cached "bestPictureIndex", which
                // must be a valid index into that player's picture list; a player without pictures
                // gets a null URL and change time.
                if ((players.get(a).getPlayerPictures().size()) > 0) {

                    mAdapter.addItem(new ChildItem(players.get(a).getPlayerID(),
                            String.valueOf(players.get(a).getPlayerNumber()),
                            players.get(a).getPlayerName(), players.get(a).getPlayerPictures()
                            .get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL(),
                            players.get(a).getPlayerPictures().get((int) MyApplication.getInstance()
                                    .get("bestPictureIndex")).getPicChangeTime(), counter));
                    counter++;
                } else {
                    mAdapter.addItem(new ChildItem(players.get(a).getPlayerID(),
                            String.valueOf(players.get(a).getPlayerNumber()),
                            players.get(a).getPlayerName(), null, null, counter));
                    counter++;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume logs a usage stat, keyed by the value from getUserR when logged in and
        // otherwise by the one from getUserD.
        if (Settings.isLoggedIn(mContext)) {
            com.commericalmeritum.settings.Util.collectUserStats(mContext, "7", Settings.getUserR(mContext), "190");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(mContext, "7", Settings.getUserD(mContext), "190");
        }
    }

}
