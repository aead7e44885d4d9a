/*
 * Shows the user's bets in a RecyclerView. Rows are appended one at a time with addItem, the
 * wallet row takes its in-play sum from changeInPlayGames, and refresh empties the list so the
 * stored picks fragment can add the rows again. Every row, whatever its type, inflates the same
 * picks_row layout. onBindViewHolder fills its three texts from the row's Item type or from its
 * bet, and show hides any text that ends up empty.
 */
package com.velvitix.adapters.predictions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.R;
import com.velvitix.fantasygame.UserBet;
import com.velvitix.fragments.predicitions.PicksFragment;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Settings;

import java.util.ArrayList;

import static com.velvitix.fantasygame.PlaceBetDialog.amount;
import static com.velvitix.fantasygame.PlaceBetDialog.term;

/**
 * The user's bets (row picks_row): the wallet with the amount in play and the bets won, void and
 * lost, the open bets, a header, the settled bets; a "no bets" row stands for an empty part.
 */
public class PicksAdapter extends RecyclerView.Adapter<Holder> {
    private Context context;
    private ArrayList<Item> itemArrayList = new ArrayList<>();
    /**
     * Sum of the open stakes shown in the wallet row; it is 0 until changeInPlayGames is called.
     */
    private float inPlay;

    public PicksAdapter(Context context, FragmentManager fragmentManager, com.wang.avi.AVLoadingIndicatorView progressBar) {
        this.context = context;
    }

    public void addItem(Item item) {
        itemArrayList.add(item);
        // Each added row rebinds the whole list, not just the inserted position.
        notifyDataSetChanged();
    }

    public void changeInPlayGames(float total) {
        inPlay = total;
        // The wallet row reads inPlay only while it is being bound, so all rows are rebound to
        // show the new sum.
        notifyDataSetChanged();
    }

    /**
     * Builds the rows again from "userBets", through the picks fragment stored as "fragment".
     */
    public void refresh() {
        // A new list, so the rows that addItems adds through addItem start from empty instead of
        // following the old rows.
        itemArrayList = new ArrayList<>();
        ((PicksFragment) MyApplication.getInstance().get("fragment")).addItems(this);
    }

    @Override
    public int getItemViewType(int position) {
        return itemArrayList.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType plays no part in inflation; the row types differ only in how onBindViewHolder
        // fills the texts.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picks_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.pick_title);
        TextView text = holder.itemView.findViewById(R.id.pick_text);
        TextView info = holder.itemView.findViewById(R.id.pick_info);
        Item item = itemArrayList.get(position);
        // Only live and history items carry a bet; any other item leaves bet null and goes to the
        // wallet branch or the header branch.
        UserBet bet = item instanceof LiveItem ? ((LiveItem) item).getUserBet() : item instanceof HistoryItem ? ((HistoryItem) item).getUserBet() : null;

        if (item.getTypeItem() == Item.TYPE_WALLET) {
            show(title, term("walletTxt", "Wallet") + ": " + amount(Settings.getWallet(context)));
            show(text, term("inPlayTxt", "In play") + ": " + amount(inPlay));
            show(info, term("betWin", "Won") + " " + Settings.getUserWonGames(context) + " · " + term("betPush", "Void") + " "
                    + Settings.getUserDrawGames(context) + " · " + term("betLost", "Lost") + " " + Settings.getUserLostGames(context));
        } else if (bet != null) {
            // A settled bet (getIsHistory() is 1) gets the final score after two spaces; an open
            // bet shows only the two names.
            show(title, bet.getHomeName() + " " + term("betVSTxt", "vs") + " " + bet.getAwayName()
                    + (bet.getIsHistory() == 1 ? "  " + bet.getHomeScore() + " : " + bet.getAwayScore() : ""));
            show(text, bet.getLeagueName());
            // Bet type 1 names the home team, 3 a draw, and any other value the away team. An open
            // bet shows the possible return, stake times odd: an amount of "10" at odd "1.5" gives
            // 15.0. Both strings must parse as floats, or parseFloat throws.
            show(info, term("betOnTeam", "Bet on") + ": "
                    + (bet.getBetType() == 1 ? bet.getHomeName() : bet.getBetType() == 3 ? term("betDraw", "Draw") : bet.getAwayName())
                    + " · " + term("oddTxt", "Odd") + " " + bet.getOdd() + " · " + term("betAmountTxt", "Amount") + " " + bet.getBetAmount() + " · "
                    + (bet.getIsHistory() == 1 ? term(bet.getBetState(), bet.getBetState())
                    : term("toWinTxt", "To win") + " " + amount(Float.parseFloat(bet.getBetAmount()) * Float.parseFloat(bet.getOdd()))));
        } else {
            // A header, or no bets: right after the wallet no open ones, else no settled ones.
            show(title, item.getTypeItem() == Item.TYPE_HEADER ? term("betHistory", "History") : "");
            show(text, item.getTypeItem() == Item.TYPE_HEADER ? "" : position == 1 ? term("noBetsYet", "No bets yet") : term("noBetsHist", "No settled bets yet"));
            show(info, "");
        }
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // GONE rather than INVISIBLE, so an empty text takes no room; text must not be null, since
        // isEmpty is called on it.
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }
}
