/*
 * Shows a standings table in which each row is a Standing with its position, team name, points and
 * game counts, plus a club crest that Glide loads. The constructor sorts the caller's list in
 * place, first by stored position and then by points, and rewrites the positions as 1 to n in that
 * order. Crest URLs and cache signatures come from shared application values: "allLinks",
 * "teamIconUrl" and the "teamTermses" map keyed by team id as text. Tapping a row opens
 * TeamRankingScoreFragment for that Standing in the main container.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.Standing;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.fragments.standings.TeamRankingScoreFragment;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class RankingsAdapter extends BaseAdapter{

    private final LayoutInflater mInflater;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private final Context context;
    /**
     * This is the caller's list itself, so the sorting and renumbering in the constructor change
     * it for the caller too.
     */
    private List<Standing> participiants = new ArrayList<Standing>();
    private boolean checkPicture1 = false;
    private Fragment fragment;
    /**
     * Fades from full to 20% opacity and is started on the tapped row.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f,0.2f);
    private final FragmentManager fragmentManager;
    /**
     * Read once when the adapter is built; if it is null, no crest URL is built and urlPic stays
     * empty.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

    public RankingsAdapter(List<Standing> participiants, Context context, FragmentManager fragmentManager){
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.participiants = participiants;
        this.context = context;
        this.fragmentManager = fragmentManager;
        // The order matters: Collections.sort is stable, so the later sort by points keeps teams
        // on equal points in their earlier position order. Example: A(pos 2, 10 pts), B(pos 1, 10
        // pts), C(pos 3, 12 pts) becomes B, A, C after the first sort, then C, B, A after the
        // second.
        sortingListByRanking();
        sortingListByPoints();
        // Positions are overwritten with the 1-based index in the sorted order, so the example
        // above gives C=1, B=2, A=3.
        for (int i = 0; i<participiants.size(); i++){
            participiants.get(i).setPosition(i+1);
        }
        // Needs an entry for every team id in the list, because getView reads its ts without a
        // null check.
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    }

    @Override
    public int getCount() {
        return participiants.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data; getView reads participiants directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class Viewholder{
        public TextView ranking;
        public TextView teamName;
        public TextView points;
        public TextView gamePlayed;
        public ImageView imageView;
        public TextView gameWins;
        public TextView gameDraw;
        public TextView gameLose;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        TextView rankings;
        TextView name;
        TextView score;

        // A recycled row is reused, but its child views are looked up and their typefaces set
        // again on every call.
        if (convertView == null) {
            //the view was null so inflate it
            convertView = mInflater.inflate(R.layout.rankings_row, parent, false);
        }
        imageView = convertView.findViewById(R.id.club_image);
        rankings = convertView.findViewById(R.id.position);
        rankings.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        name = convertView.findViewById(R.id.team_name);
        name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        score = convertView.findViewById(R.id.points);
        score.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gamePlayed = convertView.findViewById(R.id.games_played_rankings);
        gamePlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameWins = convertView.findViewById(R.id.wins_rankings);
        gameWins.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameDraw = convertView.findViewById(R.id.draw_rankings);
        gameDraw.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameLose = convertView.findViewById(R.id.lose_rankings);
        gameLose.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        try{

            int idteam = participiants.get(position).getTeamID();

            // The URL stays empty unless allLinks exists and clubIcons is "2" or "3". For team 17
            // with ts "abc", the URL is teamIconUrl + "17.png?pic=abc".
            String urlPic = "";
            if (allLinks != null){
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")){
                    urlPic = (String)  MyApplication.getInstance().get("teamIconUrl") + String.valueOf(idteam) + ".png?pic="
                            + teamTerms.get(String.valueOf(idteam)).getTs();
                }
            }

            // With an empty ts the crest loads without a signature. Otherwise ts is the cache
            // signature, so a new ts value bypasses the cached crest.
            if (!teamTerms.get(String.valueOf(idteam)).getTs().equals("")){
                // SOURCE caches the downloaded crest data on disk under a key that includes the ts
                // signature.
                Glide.with(context).load(urlPic).signature(new StringSignature(teamTerms.get(String.valueOf(idteam)).getTs()))
                        .placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            } else {
                // The bundled crest drawable serves as both the placeholder and the error image.
                Glide.with(context).load(urlPic).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).into(imageView);
            }

            // The rewritten position is shown with a trailing dot, so 3 shows as "3.".
            rankings.setText(String.valueOf(participiants.get(position).getPosition()) + ".");
            name.setText(participiants.get(position).getTeamName());
            score.setText(String.valueOf(participiants.get(position).getTotalPoints()));
            gamePlayed.setText(String.valueOf(participiants.get(position).getTotalPlayed()));
            gameWins.setText(String.valueOf(participiants.get(position).getTotalWon()));
            gameDraw.setText(String.valueOf(participiants.get(position).getTotalDraw()));
            gameLose.setText(String.valueOf(participiants.get(position).getTotalLost()));
            // The listener is set again on each bind and captures this call's position, so a
            // recycled row opens the team it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    v.startAnimation(animation);
                    // The tapped Standing is passed under the key "participiant".
                    bundle.putSerializable("participiant", participiants.get(position));
                    fragment = new TeamRankingScoreFragment();
                    fragment.setArguments(bundle);
                    // Replaces the content of fragment_main with slide animations, and
                    // addToBackStack lets Back return to the table.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } catch (Exception e){
            // Any failure while binding, such as a missing teamTerms entry, is only printed, and
            // the row keeps whatever was set before the failure.
            e.printStackTrace();
            e.printStackTrace();
        }

        return convertView;
    }

    private void sortingListByRanking(){
        Collections.sort(participiants, new Comparator<Standing>() {

            @Override
            public int compare(Standing lhs, Standing rhs) {
                // Ascending by stored position, computed by subtraction.
                return lhs.getPosition()-rhs.getPosition();
            }
        });
    }

    private void sortingListByPoints(){
        Collections.sort(participiants, new Comparator<Standing>() {

            @Override
            public int compare(Standing lhs, Standing rhs) {
                // Descending by points: comparing 12 pts with 10 pts gives 10-12 = -2, so the
                // 12-point team sorts first.
                return rhs.getTotalPoints()-lhs.getTotalPoints() ;
            }
        });
    }
}
