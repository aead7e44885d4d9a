/*
 * Shows the branches page in a WebView with JavaScript and DOM storage on, while a progress bar
 * tracks page loads. The inner client keeps navigation on that one page and toggles the progress
 * bar as pages start and finish. When a request fails with no connectivity, it swaps in a
 * localized network-problem message. The webView and progressBar fields are set in onCreateView,
 * and the client callbacks and onDestroy rely on that having run first.
 */
package com.velvitix.fragments.aboutus.theclub;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class FilialesFragment extends Fragment {

    private WebView webView;
    private int pageCounter = 0;
    private ProgressBar progressBar;

    public FilialesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_filiales, container, false);

        webView = rootView.findViewById(R.id.wvWeb);
        progressBar = rootView.findViewById(R.id.progress_web);

        // In indeterminate mode the bar animates without a real percentage, so the setProgress
        // calls in the client only reset its stored value.
        progressBar.setIndeterminate(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The setting exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl("http://www.webcontent.example/esports/content/special/rosario/filiales/filiales.html");
        webView.setWebViewClient(new MyWebViewClient());

        return rootView;
    }

    @Override
    public void onDestroy() {

        // Tears the WebView down after the fragment's own cleanup. Loading is stopped before
        // destroy, and after destroy the webView field must not be used again.
        super.onDestroy();
        webView.loadUrl("");
        webView.stopLoading();
        webView.destroy();
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * A server redirect is followed. Every link tap reloads the branches page instead.
         * Returning true stops the WebView from following the link itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.isRedirect())
                return false;

            view.loadUrl("http://www.webcontent.example/esports/content/special/rosario/filiales/filiales.html");
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Hides the bar once a page finishes. onPageStarted shows it again for the next load,
            // including the reload triggered by a tapped link.
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // Acts only when the device has no network. Errors that happen while connected leave
            // the WebView's own error output in place.
            if (!Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
                if (!Util.isNetworkConnected(view.getContext()))
                    hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // The older callback adds nothing and defers to the default WebViewClient behaviour.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Replaces the page with the appTerms entry networkProblem wrapped in html tags and
         * declared as UTF-8 HTML so accented text renders. If that entry is missing, getTerm is
         * called on null and throws.
         */
        private void hideErrorPage(WebView view) {

            view.loadData("<html>" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                    .get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }
}
