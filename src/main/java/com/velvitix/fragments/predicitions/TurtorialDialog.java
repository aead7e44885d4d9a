/*
 * Shows the predictions tutorial in the bet dialog layout as one text block built from terms, with
 * a single OK button that closes it.
 */
package com.velvitix.fragments.predicitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvitix.R;

import static com.velvitix.fantasygame.PlaceBetDialog.term;

/**
 * How the predictions game is played, shown on the first visit of the user's bets.
 */
public class TurtorialDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the bet dialogs, so only the title, text and buttons need
        // setting.
        View v = inflater.inflate(R.layout.bet_dialog, container, false);
        ((TextView) v.findViewById(R.id.bet_title)).setText(term("tutorial1Title", "Predictions"));
        ((TextView) v.findViewById(R.id.bet_text)).setText(term("tutorial1Subtitle", "") + "\n" + term("tutorial1Text", "Predict the results with your game credits.")
                + "\n\n" + term("tutorial2Title", "Pick a match and its result in Matches.") + "\n\n" + term("tutorial3Title", "Follow your bets and wallet in Account.")
                + "\n\n" + term("tutorial4Title", "Climb the Rank.") + "\n" + term("tutorial4Text", ""));
        // The cancel button is hidden, so OK is the only button left.
        v.findViewById(R.id.bet_cancel).setVisibility(View.GONE);
        Button close = v.findViewById(R.id.bet_ok);
        close.setText(term("tutorial4Btn", "OK"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog fragment. Whether the tutorial counts as seen is not recorded
                // here.
                dismiss();
            }
        });
        return v;
    }
}
