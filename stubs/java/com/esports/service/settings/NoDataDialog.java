/*
 * Stand-in for the backend client's "no data" dialog (com.esports.service, not served by any
 * registry): two texts and Retry. Retry sets clickListener, makes the retry view pulse and calls
 * delegate.checkData(true); while clickListener is set (until the caller resets it) Retry does
 * nothing.
 */
package com.esports.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class NoDataDialog {

    public DataDialogResponse delegate;
    public View retry;
    public boolean clickListener;

    private final Dialog dialog;
    private final int screenWidth;

    public NoDataDialog(Context context, Typeface typeface, int screenWidth, String text1, String text2, String retryText) {
        this.screenWidth = screenWidth;
        LinearLayout layout = new LinearLayout(context);
        Utils.addText(layout, typeface, text1, 20);
        Utils.addText(layout, typeface, text2, 16);
        retry = Utils.addText(layout, typeface, retryText, 18);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickListener) {
                    clickListener = true;
                    Animation pulse = new AlphaAnimation(1f, 0.3f);
                    pulse.setDuration(500);
                    pulse.setRepeatMode(Animation.REVERSE);
                    pulse.setRepeatCount(Animation.INFINITE);
                    retry.startAnimation(pulse);
                    delegate.checkData(true);
                }
            }
        });
        dialog = Utils.dialog(layout);
    }

    public void noDataDialog() {
        Utils.show(dialog, screenWidth);
    }

    public void removeNoDataDialog() {
        dialog.dismiss();
    }
}
