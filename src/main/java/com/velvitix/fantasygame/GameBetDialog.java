/*
 * Offers a two-way choice before a bet. The first button opens the sponsor link from the stored
 * AllLinks through a view intent. The second shows a PlaceBetDialog built in advance from the same
 * arguments. Each button dismisses this dialog before acting.
 */
package com.velvitix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.velvitix.R;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.settings.MyApplication;

import java.util.LinkedHashMap;

/**
 * Offers the sponsor's real-money bet (its link opens) or the game's bet (PlaceBetDialog with the
 * same match and outcome).
 */
public class GameBetDialog {
    private Context context;
    private PlaceBetDialog placeBetDialog;
    private Dialog dialog;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betOption, String leagueName, String leagueId) {
        this.context = context;
        // Built at construction, so the game button only has to show it; the guest check in
        // PlaceBetDialog.showDialog still runs at that moment.
        placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betOption, leagueName, leagueId);
    }

    public void showDialog() {
        dialog = PlaceBetDialog.open(context, PlaceBetDialog.term("betDlgTitle", "How do you want to bet?"),
                PlaceBetDialog.term("betDlgText", "Bet real money at our sponsor, or play the game."));
        // The layout's cancel slot carries the real-money choice and its ok slot the game choice.
        Button real = dialog.findViewById(R.id.bet_cancel);
        real.setText(PlaceBetDialog.term("betDlgBtnReal", "Real money"));
        real.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AllLinks) MyApplication.getInstance().get("allLinks")).getSponsorUrl())));
            }
        });
        Button game = dialog.findViewById(R.id.bet_ok);
        game.setText(PlaceBetDialog.term("betDlgBtnGame", "Game"));
        game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                placeBetDialog.showDialog();
            }
        });
    }
}
