/*
 * Shows a bottom-anchored dialog whose main action either sends a user whose getUserR value is "0"
 * to GuestActivity, or logs a registered user out and then does the same. showDialog reads the
 * registration flag once to pick labels and again at click time to pick the action. It takes its
 * texts from the appTerms map held by MyApplication, falling back to English. On the action, it
 * resets local user data through two Settings classes before finishing the current activity.
 * removeDialog dismisses the last dialog that showDialog built.
 */
package com.velvitix.data.objectclasses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.commericalmeritum.settings.SendUserStat;
import com.esports.service.settings.Settings;
import com.facebook.login.LoginManager;
import com.velvitix.R;
import com.velvitix.activities.GuestActivity;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LoginLogoutDialog {

    private final Context context;
    /**
     * This field is static, so all instances share it; each click path assigns a new Intent before
     * starting it.
     */
    private static Intent signUpLogoutUser;
    private Dialog dialog = null;
    private FragmentManager fragmentManager;

    /**
     * The click handler casts context to Activity to finish it and start GuestActivity, so context
     * must be an Activity or that cast throws ClassCastException.
     */
    public LoginLogoutDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void showDialog() {

        // A new Dialog is built on every call and replaces the stored reference, so removeDialog
        // reaches only the most recent one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Outside taps cannot close the dialog, but this listener lets the back key dismiss it.
        // Returning true for every key also consumes all other key events while the dialog is
        // shown.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    dialogInterface.dismiss();
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.user_login_logout_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView logoutTV = dialog.findViewById(R.id.tvUserLogoutMessage);
        final TextView loginLogout = dialog.findViewById(R.id.tvUserLoginLogout);
        final TextView cancelBtn = dialog.findViewById(R.id.tvUserCancel);

        // The appTerms map must already be stored, because only a missing key has a fallback. Each
        // lookup below uses the built-in English text when get returns null.
        LinkedHashMap<String, AppTerm> listOfTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        if (listOfTerms.get("canceltxt") == null) {
            cancelBtn.setText("Cancel");
        } else {
            cancelBtn.setText(listOfTerms.get("canceltxt").getTerm());
        }

        // user not logged in yet(reg = 0), show login ui
        if (Settings.getUserR(context).equals("0")) {

            // These are the login labels for a "0" registration flag; the message view is hidden,
            // so only the action and cancel buttons show.
            if (listOfTerms.get("loginUser") == null) {
                loginLogout.setText("Login");
            } else {
                loginLogout.setText(listOfTerms.get("loginUser").getTerm());
            }

            logoutTV.setVisibility(View.GONE);
        }

        // user is logged in > show logout ui
        else {
            if (listOfTerms.get("logoutUser") == null) {
                loginLogout.setText("Logout");
            } else {
                loginLogout.setText(listOfTerms.get("logoutUser").getTerm());
            }

            if (listOfTerms.get("logoutQuestion") == null) {
                logoutTV.setText("Are you sure you want to log off?");
            } else {
                logoutTV.setText(listOfTerms.get("logoutQuestion").getTerm());
            }
        }

        loginLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissed before the activity is finished below. getUserR is read again here, so
                // any change since showDialog decides the path.
                dialog.dismiss();

                // user not logged in yet
                if (Settings.getUserR(context).equals("0")) {
                    // This path neither checks isLoggedIn nor calls the Facebook logout. It marks
                    // the user logged out, moves to GuestActivity, then resets the bet count,
                    // nickname, bet lists and display stats.
                    signUpLogoutUser = new Intent(context.getApplicationContext(), GuestActivity.class);
                    Settings.setLoggedIn(context, false);

                    ((Activity) context).finish();
                    ((Activity) context).startActivity(signUpLogoutUser);

                    //clear local user settings
                    com.velvitix.settings.Settings.setNumberUserBets(context, "0");
                    Settings.setNickName(context, "");
                    Log.d("Logout - nickname: ", Settings.getNickName(context));

                    // clear user bets from the game
                    ArrayList<String> userBets = new ArrayList<>();
                    // New empty collections are stored under userBets and betMatchIds in
                    // MyApplication in place of the current ones.
                    MyApplication.getInstance().set("userBets", userBets);

                    LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
                    MyApplication.getInstance().set("betMatchIds", betMatchIds);

                    new SendUserStat(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    //clear user display settings
                    com.velvitix.settings.Settings.setUserWonGames(context, "");
                    com.velvitix.settings.Settings.setUserDrawGames(context, "");
                    com.velvitix.settings.Settings.setUserLostGames(context, "");
                    // The wallet is reset to 2000 as a float, not to zero, while the win, draw and
                    // loss texts are emptied.
                    com.velvitix.settings.Settings.setWallet(context, 2000f);
                    com.velvitix.settings.Settings.setUserName(context, "");

                } else {
                    // Local data and the Facebook session are reset only when isLoggedIn is true.
                    // The stat send and the move to GuestActivity below run either way.
                    if (Settings.isLoggedIn(context)) {
                        // reset local user settings
                        Settings.setLoggedIn(context, false);
                        LoginManager.getInstance().logOut();



                        // The picture setting is written only when it is not already "0".
                        if (!com.velvitix.settings.Settings.getFacebookProfilePicture(context).equals("0")) {
                            com.velvitix.settings.Settings.setFacebookProfilePicture(context, "0");
                        }

                        com.velvitix.settings.Settings.setNumberUserBets(context, "0");
                        Settings.setNickName(context, "");

                        ArrayList<String> userBets = new ArrayList<>();
                        MyApplication.getInstance().set("userBets", userBets);

                        LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
                        MyApplication.getInstance().set("betMatchIds", betMatchIds);

                        com.velvitix.settings.Settings.setUserWonGames(context, "");
                        com.velvitix.settings.Settings.setUserDrawGames(context, "");
                        com.velvitix.settings.Settings.setUserLostGames(context, "");
                        com.velvitix.settings.Settings.setWallet(context, 2000f);
                        com.velvitix.settings.Settings.setUserName(context, "");


                    }

                    // Both branches send the same SendUserStat with "7" on the shared thread pool.
                    // It runs off the UI thread and is not awaited before the activity closes.
                    new SendUserStat(context, "7").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    signUpLogoutUser = new Intent(context.getApplicationContext(), GuestActivity.class);

                    ((Activity) context).finish();
                    ((Activity) context).startActivity(signUpLogoutUser);
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window is anchored to the bottom with content height, and its width is the screen
        // width times Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG. For example, a factor of 0.9
        // on a 1080-pixel screen gives 972 pixels, and the int cast drops any fraction.
        android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Does nothing if showDialog was never called; otherwise it dismisses the last dialog built,
     * which may already be closed.
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
