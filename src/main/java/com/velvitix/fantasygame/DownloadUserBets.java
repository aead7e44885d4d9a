/*
 * Fetches the signed-in user's bets off the main thread and parses them with ParseBetGame. On the
 * main thread it publishes the bets to the shared MyApplication store and saves the wallet and bet
 * count to settings. It compares the won, void and lost totals with those saved at the previous
 * download; if they changed, a results dialog shows the differences, and then the new totals are
 * saved. The static post helper is also what PlaceBetDialog uses to send a bet.
 */
package com.velvitix.fantasygame;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.predictions.PicksAdapter;
import com.velvitix.data.parsers.ParseBetGame;
import com.velvitix.fragments.predicitions.PicksFragment;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Scanner;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

/**
 * Downloads the user's bets from the game's server: fills "userBets" (open bets first, then the
 * settled ones) and "betMatchIds", stores the number of bets, the wallet and the numbers of bets
 * won, void and lost, and shows the results of the bets settled since the last look.
 */
public class DownloadUserBets extends AsyncTask<Void, Void, ParseBetGame> {
    /**
     * Set only when a results dialog was opened, and null otherwise; callers close it through
     * removeDialog.
     */
    public BetResultDialog betResultDialog;
    private MainActivity activity;

    /**
     * How many bets were won, void and lost since the last look, and the wallet now.
     */
    public static class BetResultDialog {
        private Dialog dialog;

        BetResultDialog(MainActivity activity, int won, int draw, int lost) {
            // Opens on construction; the wallet it shows comes from settings, which onPostExecute
            // has already updated before building this dialog.
            dialog = PlaceBetDialog.open(activity, PlaceBetDialog.term("popInfoTitle", "Your results"),
                    PlaceBetDialog.term("betWin", "Won") + ": " + won + "\n" + PlaceBetDialog.term("betPush", "Void") + ": " + draw + "\n"
                            + PlaceBetDialog.term("betLost", "Lost") + ": " + lost + "\n" + PlaceBetDialog.term("walletTxt", "Wallet") + ": "
                            + PlaceBetDialog.amount(com.velvitix.settings.Settings.getWallet(activity)));
            // Only one button is needed, so cancel is hidden; ok, which open already wires to
            // dismiss, is relabelled Close.
            dialog.findViewById(R.id.bet_cancel).setVisibility(View.GONE);
            ((Button) dialog.findViewById(R.id.bet_ok)).setText(PlaceBetDialog.term("betClose", "Close"));
        }

        public void removeDialog() {
            dialog.dismiss();
        }
    }

    public DownloadUserBets(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ParseBetGame doInBackground(Void... voids) {
        try {
            // The user R setting is the only field posted; any exception, from the network or the
            // parse, yields null.
            return new ParseBetGame().parseXml(new StringBuffer(post(Constants.userBetsUrl, "user_r", Settings.getUserR(activity))));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ParseBetGame reply) {
        if (reply == null) {
            // A null result leaves the stored bets, wallet and totals as they were.
            return;
        }
        // Keyed and valued by match id, so a screen can test whether a match already has a bet; a
        // repeated id keeps a single entry.
        LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
        for (UserBet bet : reply.bets) {
            betMatchIds.put(bet.getMatchID(), bet.getMatchID());
        }
        MyApplication.getInstance().set("userBets", reply.bets);
        MyApplication.getInstance().set("betMatchIds", betMatchIds);
        com.velvitix.settings.Settings.setNumberUserBets(activity, String.valueOf(reply.bets.size()));
        com.velvitix.settings.Settings.setWallet(activity, Float.parseFloat(reply.totals.get("wallet")));

        // The counts of the last look are "" after a login: nothing to compare with yet.
        String won = com.velvitix.settings.Settings.getUserWonGames(activity);
        String draw = com.velvitix.settings.Settings.getUserDrawGames(activity);
        String lost = com.velvitix.settings.Settings.getUserLostGames(activity);
        // The dialog appears only when earlier counts exist and the won/draw/lost triple changed.
        // Example: saved 3/1/2 and received 5/1/3 give Won 2, Void 0, Lost 1.
        if (!won.equals("") && !(won + "/" + draw + "/" + lost).equals(reply.totals.get("won") + "/" + reply.totals.get("draw") + "/" + reply.totals.get("lost"))) {
            betResultDialog = new BetResultDialog(activity, Integer.parseInt(reply.totals.get("won")) - Integer.parseInt(won),
                    Integer.parseInt(reply.totals.get("draw")) - Integer.parseInt(draw), Integer.parseInt(reply.totals.get("lost")) - Integer.parseInt(lost));
        }
        // Saved after the comparison, so the next download measures from these totals.
        com.velvitix.settings.Settings.setUserWonGames(activity, reply.totals.get("won"));
        com.velvitix.settings.Settings.setUserDrawGames(activity, reply.totals.get("draw"));
        com.velvitix.settings.Settings.setUserLostGames(activity, reply.totals.get("lost"));

        // The picks list is refreshed only when it is the current screen and its adapter is
        // stored.
        if (MyApplication.getInstance().get("fragment") instanceof PicksFragment && MyApplication.getInstance().get("adapter") != null) {
            ((PicksAdapter) MyApplication.getInstance().get("adapter")).refresh();
        }
    }

    /**
     * Posts the name/value pairs to a service of the game; the reply, or "Error".
     */
    public static String post(String link, String... fields) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // fields alternate name and value, so post(url, "user_r", "12") sends user_r=12; an
            // odd count throws at fields[i + 1] and returns Error.
            for (int i = 0; i < fields.length; i += 2) {
                params.add(new BasicNameValuePair(fields[i], fields[i + 1]));
            }
            new UrlEncodedFormEntity(params, "UTF-8").writeTo(conn.getOutputStream());

            InputStream is = conn.getInputStream();
            // The \A delimiter makes next() return the whole stream as one token, line breaks
            // included; an empty body makes next() throw, so the caller gets Error.
            String reply = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
            is.close();
            return reply;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }
}
