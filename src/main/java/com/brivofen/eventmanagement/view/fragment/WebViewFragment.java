/*
 * Loads the address from the "url" argument into a WebView that fills the fragment, and asks the
 * host activity to show its back button.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;

/**
 * Opens the sponsor's link, argument "url", inside the app.
 */
public class WebViewFragment extends Fragment {

    ToogleButtonIconChangeListener toogleButtonIconChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToogleButtonIconChangeListener, or this cast throws
        // ClassCastException on attach.
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_webview_fragment, container, false);
        // Runs each time the view is built, including on return from the back stack, so the back
        // button comes back with the page.
        toogleButtonIconChangeListener.showBackButton(true);
        WebView webView = view.findViewById(R.id.webView);
        // Keeps the pages the link leads to in this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        // The fragment must be added with arguments; with none, getArguments() is null and this
        // throws.
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }
}
