/*
 * Shows the age-and-nickname step in the shared bet dialog from PlaceBetDialog.open and checks the
 * input when Confirm is tapped. A valid nickname is posted to the registration URL on a background
 * thread. A reply starting "OK|" stores the nickname and the wallet, closes this dialog and opens
 * the PlaceBetDialog that the constructor prepared. Any other reply is shown in the info line so
 * the user can try again. showDialog must be called for anything to appear.
 */
package com.velvitix.fantasygame;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.settings.Constants;

import java.util.LinkedHashMap;

/**
 * Before the first bet: the user confirms being over 18 and picks a nickname (letters and digits,
 * at most 10), which registers the bet user with the game's server; then the bet slip opens.
 */
public class Verification18Dialog {
    private MainActivity activity;
    /**
     * Built here with the game, team terms, bet option and league, so the slip can open at once
     * after registration succeeds.
     */
    private PlaceBetDialog placeBetDialog;
    /**
     * Kept in a field so the background task's callback can dismiss it.
     */
    private Dialog dialog;

    public Verification18Dialog(MainActivity activity, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betOption, String leagueName, String leagueId) {
        this.activity = activity;
        placeBetDialog = new PlaceBetDialog(activity, game, teamTerms, betOption, leagueName, leagueId);
    }

    public void showDialog() {
        // The bet dialog layout serves several steps, so this step sets the check box and the
        // input visible and fills in their texts itself.
        dialog = PlaceBetDialog.open(activity, PlaceBetDialog.term("betVerificationTitle", "Verification"),
                PlaceBetDialog.term("betVerificationText", "Confirm your age and choose your nickname."));
        final CheckBox over18 = dialog.findViewById(R.id.bet_check);
        over18.setVisibility(View.VISIBLE);
        over18.setText(PlaceBetDialog.term("over_18_msg", "I am over 18 years old"));
        final EditText nickName = dialog.findViewById(R.id.bet_input);
        nickName.setVisibility(View.VISIBLE);
        nickName.setInputType(InputType.TYPE_CLASS_TEXT);
        nickName.setHint(PlaceBetDialog.term("betInsertNickName", "Nickname"));
        final TextView info = dialog.findViewById(R.id.bet_info);
        ((Button) dialog.findViewById(R.id.bet_cancel)).setText(PlaceBetDialog.term("betCancel", "Cancel"));
        final Button confirm = dialog.findViewById(R.id.bet_ok);
        confirm.setText(PlaceBetDialog.term("betConfirm", "Confirm"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nick = nickName.getText().toString();
                // The checks run in order and only the first that fails writes its message. For
                // example, "ab_1" passes the empty check and then fails the letters-and-digits
                // pattern, so the length rule is never reached.
                if (!over18.isChecked()) {
                    info.setText(PlaceBetDialog.term("over_18_msg", "I am over 18 years old"));
                } else if (nick.isEmpty()) {
                    info.setText(PlaceBetDialog.term("nickNameEmpty", "Enter a nickname."));
                } else if (!nick.matches("[A-Za-z0-9]+")) {
                    info.setText(PlaceBetDialog.term("nickNameCharacters", "Use only letters and digits."));
                } else if (nick.length() > 10) {
                    info.setText(PlaceBetDialog.term("nickName10Chars", "At most 10 characters."));
                } else {
                    info.setText(PlaceBetDialog.term("nickNameGood", "Nickname OK"));
                    // Disabling Confirm keeps a second tap from sending another registration while
                    // one is in flight. It is enabled again only when the reply is not a success.
                    confirm.setEnabled(false);
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... voids) {
                            // Runs off the main thread and sends the pairs user_r, nick_name and
                            // app_id. The account id comes from the esports Settings.
                            return DownloadUserBets.post(Constants.betUserRegisterUrl, "user_r", Settings.getUserR(activity), "nick_name", nick, "app_id", "7");
                        }

                        @Override
                        protected void onPostExecute(String reply) {
                            // A success reply has the form "OK|<credits>". substring(3) drops the
                            // prefix, so "OK|2000" stores a wallet of 2000.0.
                            if (reply.startsWith("OK|")) {
                                Settings.setNickName(activity, nick);
                                // The wallet goes to the app's own Settings, while the nickname
                                // above goes to the esports Settings. These are two different
                                // stores.
                                com.velvitix.settings.Settings.setWallet(activity, Float.parseFloat(reply.substring(3)));
                                dialog.dismiss();
                                // Dismissing first leaves only the bet slip on screen.
                                placeBetDialog.showDialog();
                            } else {
                                // The reply text is shown as it came, and Confirm is enabled again
                                // for another try.
                                info.setText(reply);
                                confirm.setEnabled(true);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }
}
