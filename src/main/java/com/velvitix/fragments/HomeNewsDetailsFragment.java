/*
 * Shows one news item taken from the "news" argument: its title, a header picture loaded with
 * Glide, and its body page in a WebView that stays hidden until the page finishes and its text is
 * turned white. During creation it starts two background tasks: one downloads the same picture so
 * the share button can offer it as a JPEG through a FileProvider URI, and NewsCounter reports the
 * view, whose reply processFinish only logs. The share button reads the file field written by the
 * download task, so a tap before that finishes, or after it fails, ends at the error notification
 * through the share handler's catch block.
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

public class HomeNewsDetailsFragment extends Fragment implements AsyncResponse {
    private WebView wvNewsDescription;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Written on a worker thread by prepareShareFile and read on the main thread by the share
     * click; null until the download succeeds.
     */
    private File file;
    private ProgressBar progressBar;
    private String tempText;
    private StringBuffer newsDetailsDescription;
    private HomeScreenNews homeScreenNews;
    /**
     * Address of the body page; shouldOverrideUrlLoading reloads it in place of any followed link.
     */
    private String URL;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root view's layout attributes that need a parent's
        // LayoutParams are not applied from XML.
        View rootView = inflater.inflate(R.layout.fragment_news_details, null);

        progressBar = rootView.findViewById(R.id.progress_news);
        rlSplashScreenMessageNotification = rootView.findViewById(R.id.rlSplashScreenMessageNotification);

        ImageView shareIcon = rootView.findViewById(R.id.share_icon);
        TextView tvWebHeader = rootView.findViewById(R.id.web_header);
        tvWebHeader.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));


        ((ImageView) rootView.findViewById(R.id.flag_down)).setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int) MyApplication.getInstance().get("screenWidth")/5, false));
        ((ImageView) rootView.findViewById(R.id.flag_up)).setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(),  R.drawable.flag_up_x4), (int) MyApplication.getInstance().get("screenWidth")/5, false));


        Bundle bundle = getArguments();
        // The rest of the method uses homeScreenNews without a check, so the fragment must be
        // created with a Serializable "news" argument.
        if (bundle != null) {
            homeScreenNews = (HomeScreenNews) bundle.getSerializable("news");
            prepareShareFile(homeScreenNews);
        }

        tvWebHeader.setText(homeScreenNews.getNewsTitle());

        ImageView ivNewsDetail = rootView.findViewById(R.id.ivNewsDetail);
        ivNewsDetail.getLayoutParams().height = ((int) MyApplication.getInstance().get("placeholderHeightForNewsPictures"));
        String picChangeTime = homeScreenNews.getNewsID() + (homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime());

        // The picture's change time becomes the cache signature, so a new change time gives a new
        // cache key and a replaced picture at the same URL is fetched again; SOURCE caches the
        // original bytes on disk.
        Glide.with(FacebookSdk.getApplicationContext()).load(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()).priority(Priority.IMMEDIATE).signature(new StringSignature(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivNewsDetail);


        newsDetailsDescription = new StringBuffer();


        wvNewsDescription = rootView.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the loaded page use localStorage and sessionStorage.
        wvNewsDescription.getSettings().setDomStorageEnabled(true);
        wvNewsDescription.setWebViewClient(new MyWebView());
        URL = homeScreenNews.getNewsBodyURL();
        // The page stays hidden until onPageFinished shows it, so its text never appears in the
        // default color first.
        wvNewsDescription.setVisibility(View.GONE);

        wvNewsDescription.loadUrl(homeScreenNews.getNewsBodyURL());

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);

                try {
                    // The authority must match a FileProvider declared in the manifest whose paths
                    // cover the file's folder; otherwise getUriForFile throws, and the outer catch
                    // shows the error notification.
                    Uri shareBitmapUri = FileProvider.getUriForFile(FacebookSdk.getApplicationContext(), "com.velvitix.fileprovider", file);
                    try {
                        // Opening and closing a stream checks that the URI can be read; an
                        // IOException here is only printed and the share still goes ahead.
                        getContext().getContentResolver().openInputStream(shareBitmapUri).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // These flags give the receiving app access to the content URI for this share
                    // only.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, shareBitmapUri);

                    startActivity(Intent.createChooser(share, "Share image using"));
                } catch (Exception ex) {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                            FacebookSdk.getApplicationContext(),
                            ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm(),
                            (long) MyApplication.getInstance().get("notificationHeight"),
                            (int) MyApplication.getInstance().get("tNoteSize"),
                            rlSplashScreenMessageNotification, 2000, 500);
                }

            }
        });

        // Reports the view with the fixed "7" and the news id; the reply reaches processFinish
        // below.
        NewsCounter newsCounter = new NewsCounter();
        newsCounter.delegate = this;

        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rootView.getContext(), "7", String.valueOf(homeScreenNews.getNewsID()));

        return rootView;
    }


    /**
     * Blanking the page and stopping any load halts scripts and network activity in the WebView
     * once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wvNewsDescription.loadUrl("");
        wvNewsDescription.stopLoading();
    }


    /**
     * Inner class, so it reads the fragment's URL, progressBar and wvNewsDescription fields
     * directly.
     */
    private class MyWebView extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A server redirect is followed. Every other navigation inside the page reloads the
            // article URL; returning true stops the WebView from following the link.
            if (request.isRedirect())
                return false;
            view.loadUrl(URL);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // In KitKat+ you should use the utility method
                view.evaluateJavascript("javascript:document.body.style.color=\"white\";", null);
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // For below KitKat, use old method
                view.loadUrl("javascript:document.body.style.color=\"white\";");
                view.setBackgroundColor(Color.TRANSPARENT);
            }
            // This also runs for the error page from hideErrorPage and for each reload of URL, so
            // those pages are shown too.
            progressBar.setVisibility(View.GONE);
            wvNewsDescription.setVisibility(View.VISIBLE);
        }

        /**
         * This overload is the one used below Android 6.0; the request-based one below replaces it
         * from 6.0 on and is called for failing subresources as well, so a failed image while
         * offline also swaps in the error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!Util.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            if (!Util.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        /**
         * Wraps the "networkProblem" text in a bare HTML page and loads it in place of the failed
         * page; onPageFinished then shows it with white text.
         */
        private void hideErrorPage(WebView view) {
            String summary = "<html>"  + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</html>";
            view.loadData(summary, "text/html; charset=utf-8", "UTF-8");
        }
    }


    @Override
    public String processFinish(String output) {
        Log.i("news_counter", output);

        return null;
    }


    /**
     * Downloads the best picture at a 500 by 500 request into Glide's cache; get() blocks the
     * worker thread until the file is ready, and an interrupt or load failure is only printed and
     * leaves file null.
     */
    private void prepareShareFile(final HomeScreenNews homeScreenNews) {
        this.homeScreenNews = homeScreenNews;

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    file = Glide
                            .with(FacebookSdk.getApplicationContext())
                            .load(homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL())
                            .downloadOnly(500, 500)
                            .get();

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
}
