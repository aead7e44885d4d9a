package com.velvitix.fragments.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.velvitix.R;

/**
 * Shows the page given in the "link" argument in a WebView, with an indeterminate spinner until it
 * finishes loading. Links tapped on the page open in the same WebView.
 */
public class WebSocialFragment extends Fragment {

    private ProgressBar progressBar;

    public WebSocialFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_web_social, container, false);

        WebView webView = rootView.findViewById(R.id.wvWeb);
        progressBar = rootView.findViewById(R.id.progress_web);

        progressBar.setIndeterminate(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(getArguments().getString("link"));

        return rootView;
    }
}
