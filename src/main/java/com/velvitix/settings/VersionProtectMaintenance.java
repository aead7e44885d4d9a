/*
 * Shows a non-cancelable white dialog that blocks the app during maintenance mode or when version
 * protection applies. Its context, flags and message texts all come from the application's shared
 * store. The constructor binds the dialog to the stored context, showDialog fills in and displays
 * the dialog, and removeDialog closes it.
 */
package com.velvitix.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velvitix.R;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;

import java.util.LinkedHashMap;

public class VersionProtectMaintenance {
    private Context context;
    private Dialog dialog;


    public VersionProtectMaintenance() {
        // The context is read from the shared store under "guestContext", so that entry must be
        // set before this class is constructed; the dialog is bound to that context.
        this.context = (Context) MyApplication.getInstance().get("guestContext");
        this.dialog = new Dialog(context);
    }



    public void showDialog() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable off, back presses and outside touches cannot close the dialog, so
        // removeDialog is the only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_maintenance_version_protect);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        Button btGooglePlay = dialog.findViewById(R.id.btGooglePlayStore);

        // Maintenance wins over version protection: any nonzero maintenance flag shows the
        // maintenance term and hides the store button, whatever the version flag holds.
        if (((AllLinks)MyApplication.getInstance().get("allLinks")).getAppMaintenance() != 0){
            tvMessage.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("app_maintenance_mode").getTerm());
            btGooglePlay.setVisibility(View.GONE);
        }else {
            // With maintenance at 0 and version protect at, say, 1, the version message and store
            // button appear; at 3 neither branch sets any text.
            if (((AllLinks)MyApplication.getInstance().get("allLinks")).getAppVersionProtect() != 3){
                tvMessage.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("app_version_protect").getTerm());
                btGooglePlay.setVisibility(View.VISIBLE);
                btGooglePlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String appPackageName = "com.velvitix";
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + appPackageName));
                        // The market URI is tried first; if starting it throws, the same intent is
                        // retried with the web store URL.
                        try {
                            context.startActivity(intent);
                        } catch (Exception anfe) {
                            // No Play Store app available, fall back to the web store page
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            context.startActivity(intent);
                        }

                    }
                });
            }
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Log.i("lorin", "lorin");
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dialog width is 85% of the screen width, e.g. 1080 px gives 918 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
