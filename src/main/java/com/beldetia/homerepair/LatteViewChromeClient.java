/*
 * A WebChromeClient that keeps its activity but overrides no callbacks, so each one keeps the
 * default.
 */
package com.beldetia.homerepair;

import android.webkit.WebChromeClient;

import com.beldetia.coffeemania.activities.LatteViewActivity;

public final class LatteViewChromeClient extends WebChromeClient {
    final LatteViewActivity activity;

    public LatteViewChromeClient(final LatteViewActivity latteViewActivity) {
        activity = latteViewActivity;
    }
}
