package com.velvitix.fragments.web;

/**
 * Shows a PDF through the viewer page given in the "link" argument; the viewer is a web page, so
 * it is shown as WebSocialFragment shows any page.
 */
public class WebPdfFragment extends WebSocialFragment {
}
