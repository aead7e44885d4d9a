/*
 * Shows a modal dialog telling the user to register first, with a button that leaves the main
 * screen for the guest activity. Its two labels come from the cached term map, falling back to
 * built-in English. The dialog cannot be cancelled in the usual way; a key listener handles back
 * instead, and its width is set as a fraction of the screen after it is shown.
 */
package com.velvitix.quiz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velvitix.R;
import com.velvitix.activities.GuestActivity;
import com.velvitix.activities.MainActivity;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;

import java.util.LinkedHashMap;

public class QuizLoginDialog {

    private MainActivity context;
    Dialog dialog = null;
    /**
     * Term map captured when this object is built; missing keys fall back to the literals below.
     */
    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

    public QuizLoginDialog(MainActivity context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back does not cancel; the key listener below dismisses on back
        // instead, which leaves the main screen open.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                }
                // Returning true for every key consumes them all, so no key reaches the dialog's
                // default handling.
                return true;
            }
        });
        dialog.setContentView(R.layout.quiz_dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView registerText = dialog.findViewById(R.id.register);
        if (appTerms.get("quizRegisterTxt") == null) {
            registerText.setText("You need to register first!");
        } else {
            registerText.setText(appTerms.get("quizRegisterTxt").getTerm());
        }
        Button button = dialog.findViewById(R.id.button_register);

        if (appTerms.get("Reg1Title") == null) {
            button.setText("REGISTRATE");
        } else {
            button.setText(appTerms.get("Reg1Title").getTerm());
        }
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GuestActivity.class);
                // The main screen finishes before the guest activity starts, so back from there
                // does not come back here.
                context.finish();
                context.startActivity(intent);

            }
        });

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        // Starts from the window's current attributes, so only gravity, height and width change.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.CENTER_VERTICAL;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is a fraction of the screen width in pixels; with a fraction of 0.8 a 1080 px
        // screen gives 864 px, and the cast drops any part of a pixel.
        wmlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        // Applied after show(), once the window is displayed, so the new size takes effect on the
        // visible dialog.
        dialog.getWindow().setAttributes(wmlp);
    }

    public void removeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

}
