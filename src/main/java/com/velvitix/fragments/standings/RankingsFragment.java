/*
 * Shows a league's standings table: a header with the league name and a scaled flag image, then a
 * ListView of standings. The list's column header row is styled with the shared "bariol" typeface,
 * and its rows come from a RankingsAdapter over the tournament's standings. The Tournament and the
 * league name are read from the fragment arguments. Each time the fragment resumes, it records a
 * usage event through collectUserStats.
 */
package com.velvitix.fragments.standings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.adapters.RankingsAdapter;
import com.velvitix.data.objectclasses.Standing;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;

public class RankingsFragment extends Fragment {
    private Tournament tournament;
    /**
     * Captured in onCreateView and used by onResume, which in the fragment lifecycle runs after
     * the view is created.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rankings, container, false);

        Bundle bundle = getArguments();
        mContext = v.getContext();

       int id_league = bundle.getInt("id_league", 0);
       String league_name = bundle.getString("league_name", "");
       // A missing "tournament" entry leaves this null, and getStandings() below then throws.
       tournament = (Tournament) bundle.getSerializable("tournament");
       String category = bundle.getString("category", "");
       int childPosition = bundle.getInt("childPosition", 0);

       TextView tvName = v.findViewById(R.id.header_name);
       tvName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
       tvName.setText(league_name);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        // The bound passed to scaleDown is a fifth of the stored screen width, using integer
        // division: 1080 gives 216.
        Bitmap bitmapScaled = Util.scaleDown(bitmap, (Integer) MyApplication.getInstance().get("screenWidth")/5, false);
        ImageView imgView = v.findViewById(R.id.ivBackgroundPicture);
        imgView.setImageBitmap(bitmapScaled);

        ArrayList<Standing> participiants = tournament.getStandings();

        final ListView lv = v.findViewById(R.id.rankings_list);
        // Inflated without a parent, then added with addHeaderView before setAdapter, which older
        // ListView versions require; the header takes list position 0, so item positions reported
        // by the ListView are one ahead of the adapter's indexes.
        View header = inflater.inflate(R.layout.rankings_header, null);
        TextView tvHash = header.findViewById(R.id.hash);
        tvHash.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView tvTeam = header.findViewById(R.id.team);
        tvTeam.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView tvLost = header.findViewById(R.id.lost);
        tvLost.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView tvDraw = header.findViewById(R.id.draw);
        tvDraw.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView tvWins = header.findViewById(R.id.wins);
        tvWins.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView tvGamesPlayed = header.findViewById(R.id.games_played);
        tvGamesPlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView tvPoints = header.findViewById(R.id.last);
        tvPoints.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        lv.addHeaderView(header);

        // The adapter gets the manager that holds this fragment, not getChildFragmentManager().
        FragmentManager fr = getFragmentManager();

        RankingsAdapter rankingsAdapter = new RankingsAdapter(participiants, v.getContext(), fr);
        lv.setAdapter(rankingsAdapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends getUserR's value when logged in and getUserD's otherwise, with the same other
        // arguments; only the last code differs from the one TeamRankingScoreFragment sends.
        if(Settings.isLoggedIn(mContext)){
            com.commericalmeritum.settings.Util.collectUserStats(mContext, "7", Settings.getUserR(mContext), "74001");
        }else{
            com.commericalmeritum.settings.Util.collectUserStats(mContext, "7", Settings.getUserD(mContext), "74001");
        }
    }

}
