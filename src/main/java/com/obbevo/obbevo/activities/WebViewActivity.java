/*
 * Shows a web page from the url extra in a WebView with JavaScript and DOM storage on. The page
 * gets a NativeBridge object built from a fixed set of path strings.
 */
package com.obbevo.obbevo.activities;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.interfaces.SocAppInterface;

import java.util.Arrays;
import java.util.HashSet;

public class WebViewActivity extends BaseActivity {
    WebView webView;

    String url;

    @Override
    public void afterViews() {
        // Base setup runs before the WebView is configured.
        super.afterViews();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        HashSet<String> allowedMethods = new HashSet<>(Arrays.asList(
                "/catalog/preview",
                "/catalog/my-cards",
                "/card",
                "/act"
        ));
        // Added before loadUrl, since an interface is only injected into pages loaded after it is
        // registered.
        webView.addJavascriptInterface(new SocAppInterface(this, allowedMethods), "NativeBridge");

        // With no url nothing is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
