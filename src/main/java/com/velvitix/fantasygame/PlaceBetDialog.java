/*
 * Builds the bet slip on the shared bet_dialog layout. It checks the typed amount against the
 * wallet read when the slip opens, then posts the bet off the main thread through
 * DownloadUserBets.post. On an OK reply it records the bet in the MyApplication store and in
 * settings, turns the slip into a confirmation, and refreshes the current screen's picks and every
 * RecyclerView under fragment_main. The static helpers open, term and amount are shared by the
 * game's other dialogs.
 */
package com.velvitix.fantasygame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.fragments.HomeScreenSR;
import com.velvitix.fragments.livescores.SportsRadarFragment;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The bet slip of the game: the match, the outcome bet on (betOption 1 home, 3 draw, 2 away) and
 * its odd, the amount (at most the wallet) and what it wins. On confirm the bet goes to the game's
 * server, which refuses a second bet on the same match; a placed bet lowers the wallet, joins
 * "betMatchIds" and "userBets" and counts, and the calling screen is refreshed. A guest is asked
 * to register instead.
 */
public class PlaceBetDialog {
    private Context context;
    private Games game;
    private int betOption;
    private String leagueName;
    private Dialog dialog;

    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betOption, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.betOption = betOption;
        this.leagueName = leagueName;
    }

    public void showDialog() {
        // A user R of "0" marks a guest, who gets the login prompt instead; the context must then
        // be a MainActivity.
        if (Settings.getUserR(context).equals("0")) {
            new FantasyLoginDialog((MainActivity) context).showDialog();
            return;
        }
        // betOption picks the odd: 1 home, 3 draw, any other value away. The odd stays a string,
        // so the server receives the same text the slip shows.
        final String odd = betOption == 1 ? game.getHomeOdd() : betOption == 3 ? game.getxOdd() : game.getAwayOdd();
        // Read once; the amount check on confirm compares against this value, not a newer one.
        final float wallet = com.velvitix.settings.Settings.getWallet(context);
        dialog = open(context, term("betConfirmationTitle", "Your bet"), game.getHomeName() + " " + term("betVSTxt", "vs") + " " + game.getAwayName()
                + "\n" + leagueName + "\n" + term("betOnTeam", "Bet on") + ": "
                + (betOption == 1 ? game.getHomeName() : betOption == 3 ? term("betDraw", "Draw") : game.getAwayName())
                + "\n" + term("oddTxt", "Odd") + ": " + odd + "\n" + term("walletTxt", "Wallet") + ": " + amount(wallet));

        final EditText amount = dialog.findViewById(R.id.bet_input);
        amount.setVisibility(View.VISIBLE);
        amount.setHint(term("betAmountTxt", "Amount"));
        final TextView info = dialog.findViewById(R.id.bet_info);
        final Button confirm = dialog.findViewById(R.id.bet_ok);
        confirm.setText(term("betConfirm", "Confirm"));
        ((Button) dialog.findViewById(R.id.bet_cancel)).setText(term("betCancel", "Cancel"));

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The potential win is amount times odd; for example, 100 at odd 1.85 shows 185.
                // Clearing the field clears the line.
                info.setText(s.length() == 0 ? "" : term("toWinTxt", "To win") + ": " + amount(Float.parseFloat(s.toString()) * Float.parseFloat(odd)));
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String value = amount.getText().toString();
                // No request is sent for an empty amount or for one above the wallet read at
                // opening; for example, 150 against a wallet of 100 gets the wallet message.
                if (value.isEmpty()) {
                    info.setText(term("amountEmpty", "Enter an amount."));
                } else if (Float.parseFloat(value) > wallet) {
                    info.setText(term("amountBiggerWallet", "The amount is bigger than your wallet."));
                } else {
                    // Disabled while the request runs, so a second tap cannot post the same bet
                    // twice; it is enabled again only on a refusal.
                    confirm.setEnabled(false);
                    // Runs on the thread pool executor, so the request does not wait behind other
                    // AsyncTasks queued on the default serial executor.
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... voids) {
                            // Every field goes as a string: bet_type is the numeric outcome, odd
                            // is the slip's text and amount is the value as typed.
                            return DownloadUserBets.post(Constants.placeBetUrl, "user_r", Settings.getUserR(context), "match_id", game.getMatchID(),
                                    "bet_type", String.valueOf(betOption), "odd", odd, "amount", value, "home_name", game.getHomeName(),
                                    "away_name", game.getAwayName(), "league_name", leagueName);
                        }

                        @Override
                        protected void onPostExecute(String reply) {
                            // A success reply is OK| followed by the new wallet; for example,
                            // OK|1900 stores a wallet of 1900.
                            if (reply.startsWith("OK|")) {
                                betPlaced(value, odd, Float.parseFloat(reply.substring(3)));
                            } else {
                                // The server's refusal is a term id (betAlreadyExists, amountBiggerWallet) or a text.
                                info.setText(term(reply, reply));
                                confirm.setEnabled(true);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    private void betPlaced(String value, String odd, float wallet) {
        // The bet is mirrored locally so screens agree with the server without a new download. It
        // goes first in userBets, ahead of the older ones, and its match joins betMatchIds; both
        // lists must already be stored by DownloadUserBets.
        UserBet bet = new UserBet();
        bet.setMatchID(game.getMatchID());
        bet.setHomeName(game.getHomeName());
        bet.setAwayName(game.getAwayName());
        bet.setLeagueName(leagueName);
        bet.setBetType(betOption);
        bet.setOdd(odd);
        bet.setBetAmount(value);
        ((ArrayList<UserBet>) MyApplication.getInstance().get("userBets")).add(0, bet);
        ((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).put(game.getMatchID(), game.getMatchID());
        // The wallet takes the server's figure rather than a local subtraction, and the stored bet
        // count, kept as text, goes up by one.
        com.velvitix.settings.Settings.setWallet(context, wallet);
        com.velvitix.settings.Settings.setNumberUserBets(context,
                String.valueOf(Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context)) + 1));

        ((TextView) dialog.findViewById(R.id.bet_text)).setText(term("betPlaced", "Bet placed!"));
        // The slip becomes a confirmation: input and cancel are hidden, and ok is relabelled Close
        // and enabled again after confirm disabled it.
        dialog.findViewById(R.id.bet_input).setVisibility(View.GONE);
        dialog.findViewById(R.id.bet_cancel).setVisibility(View.GONE);
        Button close = dialog.findViewById(R.id.bet_ok);
        close.setText(term("betClose", "Close"));
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The calling screen: the match centre and the home match have their own refresh, the
        // lists show the bet when bound again.
        Object screen = MyApplication.getInstance().get("fragment");
        if (screen instanceof SportsRadarFragment) {
            ((SportsRadarFragment) screen).refreshPicks();
        } else if (screen instanceof HomeScreenSR) {
            ((HomeScreenSR) screen).refreshPicks();
        }
        // Every RecyclerView under fragment_main is notified, so lists that mark matches with bets
        // redraw with the new one.
        refreshLists(((Activity) context).findViewById(R.id.fragment_main));
    }

    private static void refreshLists(View view) {
        // Depth-first walk: a RecyclerView with an adapter is notified and not searched further,
        // other ViewGroups are searched child by child, and plain views or null are skipped.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).getAdapter().notifyDataSetChanged();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                refreshLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Shows the game's dialog (layout bet_dialog) with a title and a text; both buttons close it
     * until given other actions.
     */
    static Dialog open(Context context, String title, String text) {
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, so the title bar is removed
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bet_dialog);
        ((TextView) dialog.findViewById(R.id.bet_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.bet_text)).setText(text);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        // Both buttons start as close; callers replace a listener to give that button an action.
        dialog.findViewById(R.id.bet_ok).setOnClickListener(close);
        dialog.findViewById(R.id.bet_cancel).setOnClickListener(close);
        dialog.show();
        return dialog;
    }

    /**
     * The app's term, or the fallback when there is none.
     */
    public static String term(String key, String fallback) {
        // appTerms must already be stored by TermsParser; a missing key returns the fallback, so
        // term("betClose", "Close") gives Close.
        AppTerm term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key);
        return term == null ? fallback : term.getTerm();
    }

    /**
     * Game credits as text, without trailing zeros: 1900, 185.5.
     */
    public static String amount(double value) {
        // Formats to two decimals in the ROOT locale so the separator is always a point, then the
        // regex drops trailing zeros and a bare point: 185.50 becomes 185.5, 1900.00 becomes 1900
        // and 0.00 becomes 0.
        return String.format(Locale.ROOT, "%.2f", value).replaceAll("\\.?0+$", "");
    }
}
