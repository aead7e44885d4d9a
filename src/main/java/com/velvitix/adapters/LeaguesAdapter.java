/*
 * Lists tournament categories in an expandable list: each header is a key into childs, whose
 * Tournament list gives that group's rows. Child rows show a tournament icon loaded with Glide,
 * the name and an arrow; a tournament with standings opens RankingsFragment in fragment_main with
 * the tournament passed as arguments, while one without standings is dimmed. refresh reloads the
 * map from the application store, rebuilds headers from the non-empty categories and redraws the
 * list. Typefaces and the AllLinks object come from MyApplication's keyed store.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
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
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.fragments.standings.RankingsFragment;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * LeaguesAdapter je custom adapter koji nam je potreban da bi pravilno prikazao podatke preuzete za
 * kategorije i child iteme za te kategorije a to su turniri.
 */
public class LeaguesAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list itself, so refresh clearing it also clears the caller's list.
     */
    private List<String> headers = new ArrayList<String>();
    private LinkedHashMap<String, ArrayList<Tournament>> childs = new LinkedHashMap<String, ArrayList<Tournament>>();
    private final LayoutInflater inflater;
    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * fragment and bundle are overwritten on every row click.
     */
    private Fragment fragment;
    private Bundle bundle;
    private ArrayList<Standing> standings = new ArrayList<Standing>();

    /**
     * Fades a clicked row from full opacity to 0.2.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    /**
     * Read once when the adapter is created; a later change in the store is not seen here.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");


    public LeaguesAdapter(Context context, List<String> groups,FragmentManager fragmentManager,LinkedHashMap<String, ArrayList<Tournament>> childs) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.childs = childs;
        headers = groups;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in childs makes this throw a NullPointerException.
        return (childs.get(headers.get(groupPosition)).size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * getGroupView metoda koja prikazuje header za odredjenu kategoriju.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Header rows are inflated anew on every call, so convertView is not reused.
        convertView = inflater.inflate(R.layout.header_league, null);

            TextView header = convertView.findViewById(R.id.league_header_tekst);
            header.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
            header.setText(headers.get(groupPosition));




        return convertView;
    }

    /**
     * getChildView child view koji predstavlja jedan turnir u kategoriji.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Child rows are reused when convertView is passed, so every visibility, alpha, color and
        // text below must be set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.leagues_child_new, null);
        }

        ImageView country_image_1 = convertView.findViewById(R.id.country_image_1);
        TextView league_name = convertView.findViewById(R.id.league_name);
        ImageView arrov_new_right = convertView.findViewById(R.id.arrov_new_right);
        View black_line_league = convertView.findViewById(R.id.black_line_league);

        // The separator line is hidden under the last tournament of a group.
        if(!isLastChild){
            black_line_league.setVisibility(View.VISIBLE);
        }else{
            black_line_league.setVisibility(View.INVISIBLE);

        }

        /**
         * ikone turnira se prikazuju u zavisnosti od clubIcons-a
         */
        int tourUID = childs.get(headers.get(groupPosition)).get(childPosition).getTournamentID();
        // An icon address is built only when allLinks exists and its clubIcons value is "2" or
        // "3", using the tournament's tourUID as file name and ts as a query value.
        String urlPictureTim = "";

        if (allLinks != null){
            if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")){
                urlPictureTim = "http://www.media-host.example/esports/gfx/app_icons/tournaments_unique/"+childs.get(headers.get(groupPosition)).get(childPosition).getTourUID()+".png?pic="+childs.get(headers.get(groupPosition)).get(childPosition).getTs();
            }
        }


        // When ts is empty, the icon loads without a signature.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getTs().equals("")) {
            Glide.with(context).load(urlPictureTim).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).into(country_image_1);
        } else {
            String ts = childs.get(headers.get(groupPosition)).get(childPosition).getTs();
            // The ts signature changes the cache key, so a new ts forces a fresh download;
            // DiskCacheStrategy.SOURCE keeps the downloaded original in the disk cache.
            Glide.with(context)
                    .load(urlPictureTim)
                    .placeholder(R.drawable.crest_x1)
                    .error(R.drawable.crest_x1)
                    .signature(new StringSignature(ts))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(country_image_1);
        }

        league_name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        league_name.setText(childs.get(headers.get(groupPosition)).get(childPosition).getTournamentName());


        // Only tournaments that have standings get a click listener that opens their rankings.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getStandings().size() > 0) {

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arguments are category name, tournament id, tournament name, the row's
                    // position within its group and the tournament itself.
                    bundle = new Bundle();
                    v.startAnimation(animation);
                    bundle.putString("category", headers.get(groupPosition));
                    bundle.putInt("id_league", childs.get(headers.get(groupPosition)).get(childPosition).getTournamentID());
                    bundle.putString("league_name", childs.get(headers.get(groupPosition)).get(childPosition).getTournamentName());
                    // pozicija retka ovog itema
                    bundle.putInt("childPosition", childPosition);
                    bundle.putSerializable("tournament", childs.get(headers.get(groupPosition)).get(childPosition));
                    // replace plus addToBackStack lets Back return from the rankings to this list.
                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();


                }
            });
        }


        // Tournaments without standings are dimmed: faded icon, hidden arrow and a translucent
        // grey name.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getStandings().size() <= 0) {
            country_image_1.setAlpha(0.4f);
            arrov_new_right.setVisibility(View.INVISIBLE);
            league_name.setTextColor(Color.parseColor("#30c7c7c7"));
            convertView.setClickable(false);
        } else {
            // The else branch restores full styling, needed because a reused row may have been
            // dimmed for another tournament.
            country_image_1.setAlpha(1f);
            arrov_new_right.setVisibility(View.VISIBLE);
            league_name.setTextColor(Color.parseColor("#ffffff"));
        }

        return convertView;
    }

    public void refresh(){

        // The map is replaced by the one stored under "standingsTournaments". headers is cleared in place, so a
        // list passed to the constructor is changed as well.
        this.childs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingsTournaments");

        headers.clear();
        for (Map.Entry<String,ArrayList<Tournament>> entry : childs.entrySet()) {
            String key = entry.getKey();
            ArrayList<Tournament> value = entry.getValue();
            // Categories with no tournaments are left out, so no group shows zero children.
            if(value.size()>0){
                headers.add(key);
            }

        }

        // Tells the list to redraw from the new headers and map.
        notifyDataSetChanged();

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable; taps are handled by the row click listener instead.
        return false;
    }

}
