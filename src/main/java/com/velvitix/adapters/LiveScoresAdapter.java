/*
 * Backs an expandable list of tournament groups. Each group header is a string, and its children
 * are the tournaments stored under that string in the app-wide "liveScoreTournaments" map held by
 * MyApplication. The group and child views read both the headers and that map on every call, so
 * the two must stay in step, and every header needs an entry in the map. refresh() rebinds the map
 * and rebuilds the headers from its keys. Tapping a tournament that has games opens
 * LiveScoresDetailsFragmentReclyerView with a schedule link in its arguments, or shows an error
 * notification when there is no network connection.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Standing;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.data.objectclasses.TournamentTerms;
import com.velvitix.fragments.livescores.LiveScoresDetailsFragmentReclyerView;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Expandable list of tournaments. Each header string is a key into the app-wide "liveScoreTournaments" map, whose
 * value lists that group's tournaments.
 */
public class LiveScoresAdapter extends BaseExpandableListAdapter {

    /**
     * Group labels in display order, each also a key into childs. The constructor keeps the
     * caller's list itself, so when refresh() clears and refills it, the caller's list changes
     * too.
     */
    private List<String> headers = new ArrayList<String>();
    /**
     * Tournaments per group, taken from the app-wide map rather than passed in. getChildrenCount,
     * getChild and the child views all look up the current header here.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> childs = new LinkedHashMap<String, ArrayList<Tournament>>();
    private LinkedHashMap<String, ArrayList<Tournament>> temp = new LinkedHashMap<String, ArrayList<Tournament>>();
    private LinkedHashMap<String, TournamentTerms> terms = new LinkedHashMap<String, TournamentTerms>();
    private ArrayList<Standing> standings = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater; // setting instance for inflating layout xml file
    private final FragmentManager fragmentManager;
    /**
     * Container that the offline error notification is shown in.
     */
    private RelativeLayout relativeNoInternet;
    /**
     * Tap feedback that fades a clicked row from full opacity down to 0.2.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Both bundle and fragment are created again inside every click, so these fields only hold the
     * most recent ones.
     */
    private Bundle bundle;
    private Fragment fragment;


    /**
     * Constructor
     *
     * @param context
     * @param headerList Tournament names
     */
    @SuppressWarnings("unchecked")
    public LiveScoresAdapter(final Context context, List<String> headerList,
                             FragmentManager fragmentManager, RelativeLayout relativeNoInternet) {
        // The inflater is obtained once here and reused for every group and child view.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.relativeNoInternet = relativeNoInternet;

        // The app-wide value is assumed to be this map type. The cast is unchecked, which is why
        // the constructor carries the annotation.
        this.childs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication
                .getInstance().get("liveScoreTournaments");

        this.headers = headerList;


        this.context = context;

        this.fragmentManager = fragmentManager;

    }

    @Override
    public int getGroupCount() {

        return headers.size();

    }

    @Override
    public int getChildrenCount(final int groupPosition) {

        // The count is the size of the list stored under this group's header. For example, a
        // header mapped to three tournaments gives 3.
        return childs.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(final int groupPosition) {

        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {

        return childs.get(headers.get(groupPosition)).get(childPosition);
    }

    /**
     * IDs are plain positions, and hasStableIds returns false, so the list does not rely on them
     * to track rows across data changes.
     */
    @Override
    public long getGroupId(final int groupPosition) {

        return groupPosition;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {


        // A new header view is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.header_league, null);


        TextView headText = view.findViewById(R.id.league_header_tekst);

        headText.setText(headers.get(groupPosition));
        // The bold typeface is looked up by key in MyApplication on each bind.
        headText.setTypeface((Typeface) MyApplication.getInstance().get(
                "bariolBold"));


        return view;

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, final ViewGroup parent) {

        // A fresh row is inflated on every call instead of reusing convertView. Because of this,
        // the faded, unclickable styling given to rows without games never carries into another
        // row.
        View v = inflater.inflate(R.layout.leagues_child, null);

        // The holder is stored as the row's tag, but since rows are not reused it is only used
        // within this call.
        ViewHolder singleViewHolder = new ViewHolder();

        singleViewHolder.imageView = v.findViewById(R.id.country_image_1);

        singleViewHolder.textView = v.findViewById(R.id.league_name);

        singleViewHolder.textView.setTypeface((Typeface) MyApplication
                .getInstance().get("bariol"));


        singleViewHolder.arrowView = v.findViewById(R.id.arrov_new_right);

        singleViewHolder.blackLine = v.findViewById(R.id.black_line_league);

        // setting tag for single item in listview
        v.setTag(singleViewHolder);

        // The default crest shows until Glide replaces it.
        singleViewHolder.imageView.setImageResource(R.drawable.crest_x1);

        //specify league name for textview
        singleViewHolder.textView.setText(childs
                .get(headers.get(groupPosition)).get(childPosition)
                .getTournamentName());

        //hide black line for last league in some section
        if (!isLastChild == true) {
            singleViewHolder.blackLine.setVisibility(View.VISIBLE);
        } else {
            singleViewHolder.blackLine.setVisibility(View.INVISIBLE);
        }


        // For an empty ts, Glide gets an empty address, so the crest drawable set as placeholder
        // and error is what appears.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getTs()
                .equals("")) {
            Glide.with(context).load("").placeholder(R.drawable.crest_x1)
                    .error(R.drawable.crest_x1).into(singleViewHolder.imageView);
        } else {
            // Otherwise the image file is named after the tournament UID, with ts appended as the
            // pic query value. ts is also the Glide cache signature, so a new ts gives a new cache
            // entry instead of a stale icon. For example, UID 12 and ts "5" load 12.png?pic=5,
            // cached under "5".
            String imageUrl = "http://www.sportsapp.example/esports/gfx/app_icons/tournaments_unique/" + childs.get(headers.get(groupPosition)).get(childPosition).getTourUID() + ".png?pic="
                    + childs.get(headers.get(groupPosition)).get(childPosition).getTs();
            Glide.with(context).load(imageUrl).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).signature(new StringSignature(childs.get(headers.get(groupPosition)).get(childPosition).getTs())).into(singleViewHolder.imageView);
        }
        // Only tournaments with a non-zero game count get a click handler and a visible arrow.
        if (childs.get(headers.get(groupPosition)).get(childPosition)
                .getGameCount() != 0) {
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Connectivity is checked at tap time, not when the row is built.
                    if (Util.isNetworkConnected(context) == true) {
                        bundle = new Bundle();

                        view.startAnimation(animation);

                        // The schedule address is built from the tournament UID. It goes into the
                        // fragment's arguments together with the tournament name and the UID as
                        // text.
                        bundle.putString("link", "https://www.sportsapp.example/esports/content/schedule1/schedule_"
                                + childs.get(headers.get(groupPosition)).get(childPosition).getTourUID() + ".gz");
                        bundle.putString(
                                "league_name",
                                childs.get(headers.get(groupPosition))
                                        .get(childPosition).getTournamentName());
                        bundle.putString("league_id", String.valueOf(childs
                                .get(headers.get(groupPosition))
                                .get(childPosition).getTourUID()));

                        // The same address is also stored app-wide under "liveScoresLink", so
                        // other code can read it without the fragment arguments.
                        MyApplication
                                .getInstance()
                                .set("liveScoresLink",
                                        "https://www.sportsapp.example/esports/content/schedule1/schedule_"
                                                + childs.get(
                                                headers.get(groupPosition))
                                                .get(childPosition)
                                                .getTourUID() + ".gz");

                        fragment = new LiveScoresDetailsFragmentReclyerView();

                        fragment.setArguments(bundle);

                        // Replaces the main container using the slide animations. Adding the
                        // transaction to the back stack lets Back return to this list.
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right_for_livescore, R.anim.exit_to_left_for_livescore)
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null).commit();

                        //Error message for data connection
                    } else {
                        // Offline message: uses the "networkProblem" term from the app-wide
                        // "appTerms" map when present, otherwise a fixed English text. The
                        // notification height and text size come from app-wide settings.
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null) {
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(),
                                    (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), relativeNoInternet, 2000, 500);
                        } else {
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, "This app requires internet connection.",
                                    (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), relativeNoInternet, 2000, 500);
                        }
                    }
                }
            });

            singleViewHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            // Rows with no games get the crest at 0.2 alpha, a hidden arrow and translucent grey
            // text, and the row itself is made unclickable.
            singleViewHolder.imageView.setAlpha(0.2F);
            singleViewHolder.arrowView
                    .setVisibility(View.INVISIBLE);
            singleViewHolder.textView.setTextColor(Color.parseColor("#30c7c7c7"));
            v.setClickable(false);
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition,
                                     final int childPosition) {

        // Children are never selectable, so navigation comes only from the click listener set on
        // each row in getChildView.
        return false;
    }

    //refreshing new data to adapter
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Rebinds to whatever map "liveScoreTournaments" holds now. Headers are rebuilt in the map's insertion
        // order, so group order follows that order.
        childs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoreTournaments");
        // headers is cleared and refilled in place, which also updates the list the constructor
        // received. Groups follow the map's insertion order.
        headers.clear();
        for (String key : childs.keySet()) {
            headers.add(key);
        }
        // Makes the list rebuild its groups and children from the new data.
        notifyDataSetChanged();
    }

    /**
     * Holds the views found in one child row.
     */
    public class ViewHolder {
        public ImageView imageView, arrowView;
        public TextView textView;
        public View blackLine;
    }
}
