/*
 * Shows a two-button prompt built by PlaceBetDialog.open. Cancel keeps its default dismiss. Login
 * dismisses the prompt, finishes the given MainActivity and starts GuestActivity, so the guest
 * screen replaces the main one instead of stacking on top of it.
 */
package com.velvitix.fantasygame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.velvitix.R;
import com.velvitix.activities.GuestActivity;
import com.velvitix.activities.MainActivity;

/**
 * Asks a guest to register or log in to play the predictions game; the button leads to
 * GuestActivity.
 */
public class FantasyLoginDialog {
    private MainActivity activity;
    private Dialog dialog;

    public FantasyLoginDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        dialog = PlaceBetDialog.open(activity, PlaceBetDialog.term("menuBetPredictions", "Predictions"),
                PlaceBetDialog.term("fantasyRegTxt", "Register to play the predictions game."));
        ((Button) dialog.findViewById(R.id.bet_cancel)).setText(PlaceBetDialog.term("canceltxt", "Cancel"));
        Button login = dialog.findViewById(R.id.bet_ok);
        login.setText(PlaceBetDialog.term("loginUser", "Login"));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before its activity finishes, so it is not left open on
                // a finishing screen.
                dialog.dismiss();
                activity.finish();
                activity.startActivity(new Intent(activity, GuestActivity.class));
            }
        });
    }
}
