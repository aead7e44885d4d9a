/*
 * Shows the result dialog after a quiz answer, choosing its look from a string flag: "0" for a
 * wrong answer, "1" for a correct one and "" for a user who already took part. Labels come from
 * the application's cached term map, with built-in English text whenever a term is absent. Only
 * the correct case reports to the quiz service, by posting the user id from a background task and
 * showing an error notification inside the dialog if the reply is not exactly "OK". Every exit
 * path finishes the quiz activity and opens the main activity, except try again, which restarts
 * the quiz in place.
 */
package com.velvitix.quiz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.activities.QuizActivity;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AnwserDialog {

    /**
     * Quiz screen that owns the dialog; it is finished on every exit and asked to restart on try
     * again.
     */
    private QuizActivity context;
    Dialog dialog = null;
    /**
     * Result flag, "0", "1" or "", which selects the branch taken in showDialog().
     */
    private String correctAnwser = "";
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    /**
     * Area inside the dialog where the background post's error notification is drawn; it is set in
     * showDialog() before the post starts.
     */
    RelativeLayout rlNotification;
    private AsyncTask<Void, Void, String> sendCorrect;
    /**
     * Term map read once when this object is built; each lookup below checks for a missing entry
     * and then uses a built-in English literal.
     */
    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");


    public AnwserDialog(QuizActivity context, String correctAnwser) {
        this.context = context;
        this.correctAnwser = correctAnwser;

    }

    /**
     * Builds the views, sets the text and listeners for the given flag and shows the dialog; each
     * call makes a new Dialog, and the field keeps only the latest one for removeDialog().
     */
    public void showDialog() {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        // Pressing back cancels the dialog; this listener then ends the quiz and returns to the
        // main screen, the same result as pressing close.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                context.finish();
                dialog.dismiss();

                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);

            }
        });
        // Touches outside do not cancel, so cancelling only happens through the back key or an
        // explicit cancel().
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.anwser_dialog);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rlNotification = dialog.findViewById(R.id.Contact_us_notification);

        final ImageView correctImage = dialog.findViewById(R.id.correct);
        ImageView notCorrectImage = dialog.findViewById(R.id.not_correct);

        TextView sorryText = dialog.findViewById(R.id.sorry_text);
        sorryText.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // This text is for the wrong-answer case; the correct and already-played branches
        // overwrite it below.
        if (appTerms.get("quizWrongAnswer") == null) {
            sorryText.setText("Try again.");
        } else {
            sorryText.setText(appTerms.get("quizWrongAnswer").getTerm());
        }

        RelativeLayout tryAgainLayout = dialog.findViewById(R.id.try_again);
        RelativeLayout closeLayout = dialog.findViewById(R.id.close);
        TextView tryAgainText = dialog.findViewById(R.id.try_again_text_new);
        TextView closeText = dialog.findViewById(R.id.close_text);
        // Button labels are read from the current application terms, not the cached map
        AppTerm tryAgainTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizTryAgain");
        if (tryAgainTerm == null || tryAgainTerm.getTerm() == null) {
            tryAgainText.setText("Try again.");
        } else {
            tryAgainText.setText(tryAgainTerm.getTerm());
        }
        AppTerm closeTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizClose");
        if (closeTerm == null || closeTerm.getTerm() == null) {
            closeText.setText("Close");
        } else {
            closeText.setText(closeTerm.getTerm());
        }


        // Wrong answer: the tick is hidden, the cross stays, and both try again and close are
        // offered.
        if (correctAnwser.equals("0")) {

            correctImage.setVisibility(View.INVISIBLE);

            tryAgainLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Restarts the quiz, then dismisses; dismiss does not fire the cancel
                    // listener, so the quiz activity stays open.
                    context.startQuiz();
                    dialog.dismiss();
                }
            });

            closeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context,
                            MainActivity.class);
                    // Finishing before starting the new activity takes the quiz screen off the
                    // back stack, so back from the main screen does not return to it.
                    context.finish();
                    context.startActivity(intent);

                }
            });

        } else if (correctAnwser.equals("1")) {

            // Correct answer: the tick is shown, the cross and try again are hidden, and the
            // result is sent to the server.
            correctImage.setVisibility(View.VISIBLE);
            notCorrectImage.setVisibility(View.INVISIBLE);
            sorryText.setVisibility(View.VISIBLE);
            if(appTerms.get("quizCorrectAnswer")==null){
                sorryText.setText("CORRECT!");
            }else {
                // The term is upper-cased to match the style of the built-in "CORRECT!" fallback.
                sorryText.setText(appTerms.get("quizCorrectAnswer").getTerm().toUpperCase());
            }
            tryAgainLayout.setVisibility(View.INVISIBLE);
            // Its result is handled on the main thread, so it cannot arrive before this method
            // returns and the dialog is shown.
            sendDataForUser();
            closeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context,
                            MainActivity.class);
                    context.finish();
                    context.startActivity(intent);

                }
            });

        } else if (correctAnwser.equals("")) {

            // Empty flag: the user already took part, so both images and try again are hidden and
            // only close remains.
            correctImage.setVisibility(View.INVISIBLE);
            notCorrectImage.setVisibility(View.INVISIBLE);
            sorryText.setVisibility(View.VISIBLE);
            if (appTerms.get("quizAlreadyPlayed") == null) {
                sorryText.setText("You are already participating!");
            } else {
                sorryText.setText(appTerms.get("quizAlreadyPlayed").getTerm());
            }
            tryAgainLayout.setVisibility(View.INVISIBLE);
            closeLayout.setVisibility(View.VISIBLE);

            closeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context,
                            MainActivity.class);
                    context.finish();
                    context.startActivity(intent);

                }
            });
        }

        dialog.show();
    }

    /**
     * Runs sendData() off the main thread and reports a failed reply in the dialog's notification
     * area.
     */
    private void sendDataForUser() {

        sendCorrect = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return sendData();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Anything but the exact body "OK" counts as failure, including the "Error" that
                // sendData() returns when an exception occurs.
                if (!result.equals("OK")) {

                    String msg = appTerms.get("basicErrorTxt") == null
                            ? "Something is wrong, try again later..."
                            : appTerms.get("basicErrorTxt").getTerm();

                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, msg,
                            (Long) MyApplication.getInstance().get("notificationHeight"),
                            (Integer) MyApplication.getInstance().get("tNoteSize"),
                            rlNotification, 2000, 500);
                }
            }
        };
        // The thread pool executor lets this run alongside other AsyncTasks instead of waiting
        // behind them on the default serial executor.
        sendCorrect.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    // Posts the user's correct answer to the quiz service; returns the response body or "Error"
    private String sendData() {
        try {

            URL url = new URL("https://quiz-service.example/esports/service/dim_quiz.php");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Read timeout 10 s, connect timeout 11 s; either one expiring throws, and the method
            // returns "Error".
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(11000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("http.agent", "Unknown");

            conn.setDoOutput(true);
            conn.setDoInput(true);

            // Fields sent as a form-encoded body: key, the action "insert" and the stored user id.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            params.add(new BasicNameValuePair("p", "insert"));
            params.add(new BasicNameValuePair("user_id",
                    Settings.getUserR(context
                            .getApplicationContext())));

            conn.connect();

            // UTF-8 is used to percent-encode any non-ASCII characters in the field values.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

            StringBuffer res = new StringBuffer();
            String inputLine;

            try {
                OutputStream os = conn.getOutputStream();
                entity.writeTo(os);
                os.flush();
                os.close();

                InputStream is = conn.getInputStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(is));
                // Lines are joined without separators, so a body of "OK" followed by a newline
                // becomes "OK" and passes the check in onPostExecute.
                while ((inputLine = r.readLine()) != null) {
                    res.append(inputLine);
                }

                is.close();
            } finally {
                // Also closes what a failed exchange left open.
                conn.disconnect();
            }

            return res.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }

    /**
     * Does nothing if showDialog() was never called; otherwise it dismisses without running the
     * cancel listener.
     */
    public void removeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

}
