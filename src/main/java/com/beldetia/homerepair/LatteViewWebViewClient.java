/*
 * Keeps link navigation inside the same WebView and writes load errors to the log under the
 * "LatteViewActivity" tag.
 */
package com.beldetia.homerepair;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldetia.coffeemania.activities.LatteViewActivity;

public final class LatteViewWebViewClient extends WebViewClient {
    final LatteViewActivity activity;

    public LatteViewWebViewClient(final LatteViewActivity latteViewActivity) {
        activity = latteViewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps the page in this view instead of handing
        // it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e("LatteViewActivity", "Error (" + errorCode + ") in: " + failingUrl + ", " +description);
    }
}
