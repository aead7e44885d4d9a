/*
 * Shows one news article passed under "NEWS" in the fragment arguments: its title, header picture,
 * HTML body in a WebView, and a share button for the picture. onCreateView starts two background
 * tasks. prepareShareFile downloads the picture into the file field for sharing, and NewsCounter
 * reports the view with the article ID; its reply is only logged in processFinish. The WebView
 * stays hidden behind the progress bar until MyWebView sees the page finish, recolours the text
 * white and shows it. Links inside the body reload the article URL, and load errors while offline
 * are replaced with the stored "networkProblem" text.
 */
package com.velvitix.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.facebook.FacebookSdk;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

public class NewsDetailsFragment extends Fragment implements AsyncResponse {

    /**
     * Set on a worker thread by prepareShareFile. It stays null until the download ends, and stays
     * null if the download fails.
     */
    private File file;
    private HomeScreenNews homeScreenNews;
    private StringBuffer newsDetailsDescription;
    private RelativeLayout rlSplashScreenMessageNotification;
    private String tempText;
    /**
     * Article body URL, kept so MyWebView can return to it when a link is followed.
     */
    private String URL;
    private WebView wvNewsDescription;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_news_details, null);



        progressBar = view.findViewById(R.id.progress_news);
        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);

        ImageView shareIcon = view.findViewById(R.id.share_icon);


        TextView webHeader = view.findViewById(R.id.web_header);
        webHeader.setTypeface((Typeface)MyApplication.getInstance().get("bariolBold"));

        ImageView flagDown = view.findViewById(R.id.flag_down);
        flagDown.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.flag_down_x4),(int)MyApplication.getInstance().get("screenWidth")/5,false));

        ImageView flagUp = view.findViewById(R.id.flag_up);
        flagUp.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.flag_up_x4),(int)MyApplication.getInstance().get("screenWidth")/5,false));


        Bundle bundle = getArguments();
        // Without arguments homeScreenNews stays null and the next use of it throws, so callers
        // must always pass "NEWS".
        if(bundle != null) {
            homeScreenNews = (HomeScreenNews) bundle.getSerializable("NEWS");
            prepareShareFile(homeScreenNews);
        }


        webHeader.setText(homeScreenNews.getNewsTitle());

        ImageView ivNewsDetails = view.findViewById(R.id.ivNewsDetail);


        // The picture view gets the stored placeholder height before loading, so the layout keeps
        // that height while the picture is fetched.
        ivNewsDetails.getLayoutParams().height = (int) MyApplication.getInstance().get("placeholderHeightForNewsPictures");

        // The change time is appended as a query and used as the signature, so a new change time
        // forces a new fetch; the load runs at immediate priority. The stored best index must be
        // valid for the picture list.
        Glide.with(FacebookSdk.getApplicationContext())
                .load(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()
                        + "?pic=" + homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(
                        homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()
                )).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivNewsDetails);

        newsDetailsDescription = new StringBuffer();


        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript must be enabled for the body to be recoloured in onPageFinished.
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.getSettings().setDomStorageEnabled(true);
        wvNewsDescription.setWebViewClient(new MyWebView());
        URL = homeScreenNews.getNewsBodyURL();
        // Hidden until onPageFinished, so text in its default colour is never shown before the
        // white style is applied.
        wvNewsDescription.setVisibility(View.GONE);
        wvNewsDescription.loadUrl(homeScreenNews.getNewsBodyURL());

        getActivity().getPackageManager();

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                try{
                    // Throws if file is still null or lies outside the paths the provider exposes.
                    // In that case control lands in the catch, which shows the error notice
                    // instead of the chooser.
                    Uri uri = FileProvider.getUriForFile(
                            FacebookSdk.getApplicationContext(),
                            "com.velvitix.fileprovider",
                            file);

                    try {
                        // Opening and closing a stream checks that the URI can be read before it
                        // is handed to another app. An IOException is only logged, and sharing
                        // goes on.
                        getContext().getContentResolver().openInputStream(uri).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                    // The receiving app gets access to the URI only through these grant flags.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, "Share image using"));
                }
                catch (Exception e){
                    // Shows the stored "basicErrorTxt" term in this view's notification layout,
                    // sized from the stored notification height and text size.
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,FacebookSdk.getApplicationContext(),((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(),(long)MyApplication.getInstance().get("notificationHeight") ,(int) MyApplication.getInstance().get("tNoteSize"),rlSplashScreenMessageNotification,2000,500);
                }

            }
        });

        // Runs on the thread pool so it does not wait behind the share download. This fragment
        // receives the reply as its delegate.
        NewsCounter newsCounter = new NewsCounter();
        newsCounter.delegate = this;
        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getContext(),"7", String.valueOf(homeScreenNews.getNewsID()));
        return view;
    }

    @Override
    public String processFinish(String output) {
        Log.i("news_counter",output);
        return null;
    }

    /**
     * Starts the download and returns at once. The share button works only after doInBackground
     * has stored the file.
     */
    private void prepareShareFile(HomeScreenNews homeScreenNews){
        this.homeScreenNews = homeScreenNews;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // Glide's downloadOnly followed by get blocks this worker thread until the
                    // image is on disk, then returns its file. Here the URL is fetched without the
                    // change-time query. Interruption or a failed load leaves file null.
                    file = Glide.with(FacebookSdk.getApplicationContext()).load(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL())
                            .downloadOnly(500,500).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Keeps navigation on the article, styles the finished page, and swaps in an offline message
     * on errors.
     */
    private class MyWebView extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // A server redirect is followed. Any other navigation reloads the article URL, and
            // returning true stops the WebView from following the link itself.
            if (request.isRedirect())
                return false;
            view.loadUrl(URL);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Both branches run the same script. evaluateJavascript exists only from KitKat
            // onward, so older versions run the script through a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript("javascript:document.body.style.color=\"white\";", null);
                view.setBackgroundColor(Color.TRANSPARENT);}
            else{
                view.loadUrl("javascript:document.body.style.color=\"white\";");
                view.setBackgroundColor(Color.TRANSPARENT);
            }

            // Swaps the progress bar for the WebView once the page, or the offline text, has
            // loaded.
            progressBar.setVisibility(View.GONE);
            wvNewsDescription.setVisibility(View.VISIBLE);

        }

        /**
         * Older, deprecated form of the error callback; both forms handle errors the same way.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors while the network is up leave the WebView's own page in place; only an
            // offline device gets the replacement text.
            if (!Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView view) {
            // The offline text is wrapped in a bare html element and loaded as UTF-8 HTML.
            // Finishing that load runs onPageFinished, which reveals the view.
            view.loadData("<html>"+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm()+"</html>", "text/html; charset=utf-8", "UTF-8");
        }

    }
}
