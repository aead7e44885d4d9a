/*
 * Holds the subviews of one list row, found by view type: type 0 finds the header text, and type 1
 * finds the tournament row's icon, name, arrow, row layout and loading indicator. Any other type
 * leaves all fields null.
 */
package com.velvitix.adapters.livescores;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LivescoreItemHolder extends RecyclerView.ViewHolder {

    // HEADER
    public TextView headerText;

    // CHILD
    public ImageView tournamentImageIcon;
    public TextView tournamentName;
    public ImageView arrowRight;
    public RelativeLayout row;
    public AVLoadingIndicatorView animation;

    /**
     * typeView uses the same 0 and 1 codes as LiveScoresRecyclerAdapter, and the ids match those
     * its bind methods look up.
     */
    public LivescoreItemHolder (View v, int typeView) {
        super(v);

        if (typeView == 0){
            // HEADER
            headerText = v.findViewById(R.id.league_header_tekst);

        } else if (typeView == 1) {
            // CHILD
            tournamentImageIcon = v.findViewById(R.id.country_image_1);
            tournamentName = v.findViewById(R.id.league_name);
            arrowRight = v.findViewById(R.id.arrov_new_right);
            row = v.findViewById(R.id.row);
            animation = v.findViewById(R.id.animation);
        }
    }
}
