/*
 * Stand-in for the backend client's "no internet" dialog (com.esports.service, not served by any
 * registry): a title, a text, Retry (delegate.checkFinish(true)) and Quit (closes the screen).
 */
package com.esports.service.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

public class NoInternetDialog {

    public UtilResponse delegate;

    private final Dialog dialog;
    private final int screenWidth;

    public NoInternetDialog(final Context context, int screenWidth, Typeface typeface, String title, String text,
                            String retry, String quit) {
        this.screenWidth = screenWidth;
        LinearLayout layout = new LinearLayout(context);
        Utils.addText(layout, typeface, title, 20);
        Utils.addText(layout, typeface, text, 16);
        Utils.addText(layout, typeface, retry, 18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.checkFinish(true);
            }
        });
        Utils.addText(layout, typeface, quit, 18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        dialog = Utils.dialog(layout);
    }

    public void showNoInternetDialog() {
        Utils.show(dialog, screenWidth);
    }

    public void removeNoInternetDialog() {
        dialog.dismiss();
    }
}
