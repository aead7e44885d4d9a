/*
 * Builds the league list screen from the app-wide "liveScoreTournaments" map, adding rows to a
 * one-column LiveScoresPredicitonAdapter. It also registers itself and that adapter as the shared
 * "fragment" and "adapter". Rows are filled once per view in onCreateView. onResume only redraws
 * after the adapter reports a click, then records usage. When the map is missing, an error notice
 * with the "noData" term is shown and the list stays empty.
 */
package com.velvitix.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.adapters.livescores.ChildItemLS;
import com.velvitix.adapters.livescores.HeaderItemLS;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.fragments.predicitions.adapters.LiveScoresPredicitonAdapter;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists each league name from the shared "liveScoreTournaments" map as a header, followed by its tournaments.
 */
@SuppressWarnings("all")
public class LiveScoresPreditcionFragment extends Fragment {

    private Context context;
    private LiveScoresPredicitonAdapter liveScoresAdapter;
    /**
     * Replaced in onCreateView by the shared map, which may be null.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private RecyclerView leagues;
    private FragmentManager fragmentManager;

    private ArrayList<Banner> banners;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tournaments open in the activity's fragment_main, not in this fragment's holder.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_live_scores_preditcion, container, false);

        RelativeLayout rlSplashScreenMessageNotification = v.findViewById(R.id.rlSplashScreenMessageNotification);


        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        context = v.getContext();

        // Read here only for the null check; addLSItems reads the shared entry itself.
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoreTournaments");

        if(leaguesData == null){
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, v.getContext(), ((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(), (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("tNoteSize"), rlSplashScreenMessageNotification,  2000,  500);
        }

        leagues = v.findViewById(R.id.expLeagues1);
        // A grid with one column gives one row per item; the adapter also receives the layout
        // manager and the recycler view.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        liveScoresAdapter = new LiveScoresPredicitonAdapter(getContext(), layoutManager, fragmentManager, leagues);

        leagues.setLayoutManager(layoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(liveScoresAdapter);

        // A rebuilt view gets a new adapter, so rows added here are never duplicated.
        addLSItems(liveScoresAdapter);

        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",liveScoresAdapter);

        return v;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Get the click data

            if (liveScoresAdapter != null) {
                // After a click in the adapter, Util.stopPosition is reset to 0 and every row is
                // redrawn.
                if (liveScoresAdapter.getAddClickedFlag()) {
                    Util.stopPosition = 0;
                    liveScoresAdapter.notifyDataSetChanged();
                }
            }

            // Usage is recorded with the registered user id when logged in, otherwise with the
            // other id.
            if (Settings.isLoggedIn(context)) {
                Util.collectUserStats(context, "7", Settings.getUserR(context), "50");
            } else {
                Util.collectUserStats(context, "7", Settings.getUserD(context), "50");
            }

        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",liveScoresAdapter);

    }

    /**
     * Adds rows in the map's insertion order: for {A: [t1, t2], B: [t3]} the list becomes header
     * A, t1, t2, header B, t3. Headers go to the liveScoresAdapter field and children to
     * childAdapter. Headers sit above their rows only when both are the same adapter, as in
     * onCreateView.
     */
    public void addLSItems(LiveScoresPredicitonAdapter childAdapter) {

        /**********
         * Fill the expandable list
         ****************/

        // nothing to show when no data was loaded
        if (MyApplication.getInstance().get("liveScoreTournaments") == null) {
            return;
        }

        // Keys are copied first; each is then matched by a full scan of the entries, so the
        // headers keep the map's order.
        List<String> keys = new ArrayList<>();
        for(String key : ((LinkedHashMap<String, ArrayList<Tournament>>)MyApplication.getInstance().get("liveScoreTournaments")).keySet()){
            keys.add(key);
        }


        for (int i = 0; i < keys.size(); i++) {


            for(Map.Entry<String, ArrayList<Tournament>> e: ((LinkedHashMap<String, ArrayList<Tournament>>)MyApplication.getInstance().get("liveScoreTournaments")).entrySet()){
                if(e.getKey().equals(keys.get(i))){

                    ArrayList<Tournament> tournaments= e.getValue();

                    liveScoresAdapter.addItem(new HeaderItemLS(keys.get(i)));


                    fillChildData(tournaments, childAdapter);



                }
            }
        }
    }


    /**
     * Wraps each tournament in a ChildItemLS with 0 as its second argument. A null adapter or an
     * empty list adds nothing, leaving the header on its own.
     */
    private void fillChildData(ArrayList<Tournament> list, LiveScoresPredicitonAdapter tableAdapter) {


        for (Tournament t : list) {
            if(tableAdapter!=null) {
                tableAdapter.addItem(new ChildItemLS(t,0));
            }
        }
    }

}
