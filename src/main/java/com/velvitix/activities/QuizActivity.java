/*
 * Runs a full-screen quiz screen that shows one question with four answer rows. On creation it
 * binds the views, sets the loading label from the shared term map, and calls startQuiz. startQuiz
 * POSTs a check to the server on a pool thread. A reply of "NO" chains to callDownloadData, which
 * fetches a quiz XML file and runs QuizParser on it. It then reads the resulting Question from the
 * MyApplication singleton and fills the rows. A "YES" reply opens an AnwserDialog with an empty
 * result instead. Tapping a row reads that answer's correct flag and opens AnwserDialog with "1"
 * or "0".
 */
package com.velvitix.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.quiz.AnwserDialog;
import com.velvitix.quiz.Question;
import com.velvitix.quiz.QuizParser;
import com.velvitix.settings.MyApplication;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.protocol.HTTP;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuizActivity extends Activity{

    TextView loading, question, anwser1, anwser2, anwser3, anwser4;
    RelativeLayout mainLayout;
    ProgressBar progressBar;
    LinearLayout first, second, third, fourth;
    private AnwserDialog anwserDialog;
    /**
     * Holds the activity itself so the anonymous tasks and click listeners can pass it to
     * AnwserDialog.
     */
    private QuizActivity context;
    /**
     * Set only when the download reports "OK"; the row listeners read it at tap time, after it has
     * been assigned.
     */
    private Question questionBundle;

    /**
     * Only the check task and the download task are kept here; nothing else reads these
     * references.
     */
    private AsyncTask<Void, Void, String> checkUser, downloadData;
    /**
     * Fades from full opacity to 0.2. One instance is shared by all four rows as tap feedback.
     */
    private AlphaAnimation animation = new AlphaAnimation(1, 0.2f);

    /**
     * Filled when the activity is constructed, from the singleton entry "appTerms". onCreate calls
     * get on it, so that entry must exist before this screen opens.
     */
    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // requestFeature has to run before setContentView, or Android throws when the window
        // content already exists.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quiz);

        this.context = QuizActivity.this;

        mainLayout = findViewById(R.id.main_layout);
        progressBar = findViewById(R.id.progressBar);
        loading = findViewById(R.id.loading);
        question = findViewById(R.id.question);
        anwser1 = findViewById(R.id.anwser1);
        anwser2 = findViewById(R.id.anwser2);
        anwser3 = findViewById(R.id.anwser3);
        anwser4 = findViewById(R.id.anwser4);
        first = findViewById(R.id.second);
        second = findViewById(R.id.third);
        third = findViewById(R.id.fourth);
        fourth = findViewById(R.id.fifth);

        // Falls back to fixed text when the term map has no "quizLoading" entry.
        if (appTerms.get("quizLoading") == null) {
            loading.setText("Loading...");
        } else {
            loading.setText(appTerms.get("quizLoading").getTerm());
        }

        // The check starts on every creation of the activity; no saved state is consulted.
        startQuiz();
    }

    public void startQuiz() {
        checkUser = new AsyncTask<Void, Void, String>() {

            protected void onPreExecute() {
                super.onPreExecute();

                // The quiz layout stays hidden while the spinner and label show, until a question
                // is ready.
                mainLayout.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                loading.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            }

            protected String doInBackground(Void... params) {
                    return checkUserOnline();
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // checkUserOnline always returns a non-null string, so equals is safe here. Any
                // reply other than "NO" or "YES", including "Error", shows the error toast and
                // hides the spinner.
                if (result.equals("NO")) {
                    // Start quiz
                    callDownloadData();

                } else if (result.equals("YES")) {
                    // The empty string passed as the result distinguishes this case from the "1"
                    // and "0" answer cases.
                    anwserDialog = new AnwserDialog(context, "");
                    anwserDialog.showDialog();
                    progressBar.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                }
            }

        };
        // Runs on the thread pool instead of the default serial executor, so it is not queued
        // behind other AsyncTasks.
        checkUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the response body with its lines joined and line breaks dropped, so a body of "NO"
     * plus a newline yields exactly "NO". It returns "Error" if any step throws.
     */
    private String checkUserOnline(){
        String response = "Error";
        try{
            URL url = new URL("https://www.appserver.example/esports/service/dim_quiz.php");

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Waits up to 11 s to connect and 10 s between reads; a timeout throws and ends in
            // "Error".
            con.setReadTimeout(10000);
            con.setConnectTimeout(11000);
            con.setRequestMethod("POST");
            con.setRequestProperty("http.agent", "Unknown");
            con.setDoOutput(true);
            con.setDoInput(true);

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Sends three url-encoded form fields. The user id comes from Settings.getUserR for
            // this app context.
            params.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            params.add(new BasicNameValuePair("p", "check"));
            params.add(new BasicNameValuePair("user_id", Settings.getUserR(getApplicationContext())));

            con.connect();

            // Encodes the pairs as UTF-8 form data in the order added, e.g.
            // key=…&p=check&user_id=….
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);

            StringBuffer buffer = new StringBuffer();
            try {
                OutputStream out = con.getOutputStream();
                entity.writeTo(out);
                out.flush();
                out.close();

                // Fetching the input stream waits for the reply. An HTTP error status of 400 or
                // above makes HttpURLConnection throw here, which yields "Error".
                InputStream in = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                in.close();
            } finally {
                // Also closes what a failed exchange left open.
                con.disconnect();
            }

            // The finally block runs before this value is returned, so the connection is released
            // on success too.
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, so the caller sees "Error".
        return response;
    }

    /**
     * Called only after the server check answers "NO". The spinner and loading label shown by the
     * check task stay visible until a question loads.
     */
    private void callDownloadData(){
        downloadData = new AsyncTask<Void, Void, String>() {

            protected void onPreExecute() {
                super.onPreExecute();

                mainLayout.setVisibility(View.INVISIBLE);
            }

            protected String doInBackground(Void... params) {
                return downloadQuestion();
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // downloadQuestion returns "" on a non-200 response and "Error" on an exception;
                // both show the error toast.
                if (result.equals("OK")) {
                    // downloadQuestion only parsed the XML, and the Question is then read back
                    // from the singleton. This read therefore depends on the parse having finished
                    // first, which doInBackground guarantees.
                    questionBundle = MyApplication.getInstance().getQuestion();

                    question.setText(questionBundle.getQuestion());
                    // Expects at least four answers; with fewer, get throws on the main thread.
                    anwser1.setText(questionBundle.getAnwsers().get(0).getAnwserText());
                    anwser2.setText(questionBundle.getAnwsers().get(1).getAnwserText());
                    anwser3.setText(questionBundle.getAnwsers().get(2).getAnwserText());
                    anwser4.setText(questionBundle.getAnwsers().get(3).getAnwserText());

                    // GONE rather than INVISIBLE, so the spinner and label stop taking layout
                    // space.
                    progressBar.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);

                    // Each row checks the answer at its own index. A flag of "1" hides the layout
                    // and opens the dialog as correct, and "0" opens it as wrong. Any other flag
                    // only plays the fade.
                    first.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The animation plays before the answer is checked, whatever the flag.
                            v.startAnimation(animation);

                            if (questionBundle.getAnwsers().get(0).getCorrect().equals("1")){

                                mainLayout.setVisibility(View.INVISIBLE);
                                mainLayout.setAlpha(0.15f);
                                anwserDialog = new AnwserDialog(context, "1");
                                anwserDialog.showDialog();

                            } else if (questionBundle.getAnwsers().get(0).getCorrect().equals("0")) {
                                mainLayout.setVisibility(View.INVISIBLE);
                                mainLayout.setAlpha(0.15f);
                                anwserDialog = new AnwserDialog(context, "0");
                                anwserDialog.showDialog();
                            }
                        }
                    });

                    // Same check as the first row, for the answer at index 1.
                    second.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.startAnimation(animation);
                            if (questionBundle.getAnwsers().get(1).getCorrect().equals("1")){
                                mainLayout.setVisibility(View.INVISIBLE);
                                anwserDialog = new AnwserDialog(context, "1");
                                anwserDialog.showDialog();

                            } else if (questionBundle.getAnwsers().get(1).getCorrect().equals("0")) {
                                mainLayout.setVisibility(View.INVISIBLE);
                                anwserDialog = new AnwserDialog(context, "0");
                                anwserDialog.showDialog();
                            }
                        }
                    });

                    // Same check for the answer at index 2.
                    third.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.startAnimation(animation);
                            if (questionBundle.getAnwsers().get(2).getCorrect().equals("1")){
                                mainLayout.setVisibility(View.INVISIBLE);
                                anwserDialog = new AnwserDialog(context, "1");
                                anwserDialog.showDialog();

                            } else if (questionBundle.getAnwsers().get(2).getCorrect().equals("0")) {
                                mainLayout.setVisibility(View.INVISIBLE);
                                anwserDialog = new AnwserDialog(context, "0");
                                anwserDialog.showDialog();
                            }
                        }
                    });

                    // Same check for the answer at index 3.
                    fourth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.startAnimation(animation);
                            if (questionBundle.getAnwsers().get(3).getCorrect().equals("1")){
                                mainLayout.setVisibility(View.INVISIBLE);
                                anwserDialog = new AnwserDialog(context, "1");
                                anwserDialog.showDialog();

                            } else if (questionBundle.getAnwsers().get(3).getCorrect().equals("0")) {
                                mainLayout.setVisibility(View.INVISIBLE);
                                anwserDialog = new AnwserDialog(context, "0");
                                anwserDialog.showDialog();
                            }
                        }
                    });

                } else {
                    // This branch covers both "" and "Error" from downloadQuestion.
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

        };
        downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns "OK" only when the server answers 200 and parsing completes. It returns "" for any
     * other status, and "Error" when any step throws, including the parser.
     */
    private String downloadQuestion(){
        String serverResponse = "";
        StringBuffer response = new StringBuffer();
        try{
            URL url = new URL("https://www.appserver.example/esports/content/special/dim/quiz.xml");

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000);
            // The connect timeout here is 15 s, longer than the 11 s used by the check request.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            int response_code = urlConnection.getResponseCode();

            if (response_code == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();

                // Joins lines with no separator, so "<q>" and "</q>" on two lines reach the parser
                // as "<q></q>".
                BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(in)));
                String line;
                while ((line = reader.readLine()) != null) {

                    response.append(line);

                }
                in.close();
                reader.close();

                QuizParser quizParser = new QuizParser();
                // Parsing runs on the background thread, so onPostExecute sees its result only
                // after doInBackground returns.
                quizParser.parseXMLFile(response);

                serverResponse = "OK";
            }

        } catch (Exception e) {
            e.printStackTrace();

            serverResponse = "Error";
        }
        return serverResponse;
    }

    /**
     * Closes the quiz screen after the default back handling.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
