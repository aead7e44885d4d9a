/*
 * Lists betting-game users as ranked rows, numbering them from their list position and
 * highlighting the row whose number matches the registered user's rank. The allLinks setting read
 * from the MyApplication registry picks the row layout for every position: a plain row, or one
 * with a club logo fetched by Glide. refresh reloads both the user list and allLinks from the
 * registry and rebinds everything.
 */
package com.velvitix.adapters.prognosticosrankings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.BetUsers;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;

public class PrognosticosrankingAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    /**
     * Held by reference rather than copied; its order defines the displayed ranks.
     */
    private ArrayList<BetUsers> betUserses;
    private AllLinks allLinks;

    public PrognosticosrankingAdapter(Context context, ArrayList<BetUsers> betUserses) {
        this.context = context;
        this.betUserses = betUserses;
        // allLinks must be present in the registry, since getItemViewType dereferences it for
        // every row.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only 0 selects the plain row; 1 and -1 both inflate the logo row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row_2, parent, false);
        }
        return new Holder(view);
    }

    /**
     * The type depends on allLinks, not on the position. "0" gives the plain row and "1" gives the
     * row with a club logo. Any other value gives -1, which gets the logo layout in
     * onCreateViewHolder and is bound as such.
     */
    @Override
    public int getItemViewType(int position) {
        if(allLinks.getBetGameIcons().equals("0")){
            return 0;
        } else if(allLinks.getBetGameIcons().equals("1")){
            return 1;
        }else{
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // The type is recomputed from allLinks here instead of being read from the holder.
        switch (getItemViewType(position)) {
            case 0:
                bindRowOne(holder, position);
                break;
            case 1:
            default:
                bindRowTwo(holder, position);
                break;
        }
    }

    public void bindRowOne(Holder holder, int position) {
        TextView rankingNumber = holder.itemView.findViewById(R.id.ranking_number);
        TextView name = holder.itemView.findViewById(R.id.name);
        TextView points = holder.itemView.findViewById(R.id.points);

        // Ranks are one-based: position 0 shows 1. and position 4 shows 5.
        rankingNumber.setText(String.valueOf(position + 1) + ". ");
        name.setText(betUserses.get(position).getUserNick());
        points.setText(betUserses.get(position).getScore());
        // The highlight compares strings, so the registered user's rank must be stored as plain
        // digits; with rank 3, the third row is red.
        if (String.valueOf(position + 1).equals(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank())) {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
        } else {
            // Setting blue in the else branch clears any red left on a recycled row.
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
        }
    }

    public void bindRowTwo(Holder holder, int position) {
        TextView rankingNumber = holder.itemView.findViewById(R.id.ranking_number);
        TextView name = holder.itemView.findViewById(R.id.name);
        TextView points = holder.itemView.findViewById(R.id.points);

        rankingNumber.setText(String.valueOf(position + 1) + ". ");
        name.setText(betUserses.get(position).getUserNick());
        points.setText(betUserses.get(position).getScore());

        ImageView clubLogo = holder.itemView.findViewById(R.id.logo_club);
        // The logo URL ends in logo_ plus the user's app id and .png, so app id 7 gives
        // logo_7.png.
        String clubLogoURL = "http://www.sportsapp.example/esports/content/special/logos/logo_" + (betUserses.get(position).getAppId()) + ".png";
        // A fixed signature string keeps the cache key for a given URL the same on every bind.
        Glide.with(context).load(clubLogoURL)
                .placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1)
                .signature(new StringSignature("timestamp"))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(clubLogo);

        // Same rank highlight as the plain row.
        if (String.valueOf(position + 1).equals(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank())) {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
        }
    }

    @Override
    public int getItemCount() {
        // betUserses must be non-null here.
        return betUserses.size();
    }

    public void refresh() {
        // Both values are re-read from the registry, so a changed icon setting switches every
        // row's layout after the rebind.
        betUserses = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        notifyDataSetChanged();
    }
}
