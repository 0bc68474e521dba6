/*
 * A WebChromeClient that keeps its activity but overrides no callbacks, so each one keeps the
 * default behaviour.
 */
package com.beldetia.homerepair;

import android.webkit.WebChromeClient;

import com.beldetia.coffeemania.activities.InterestViewActivity;

public final class InterestViewChromeClient extends WebChromeClient {
    final InterestViewActivity activity;

    public InterestViewChromeClient(final InterestViewActivity interestViewActivity) {
        activity = interestViewActivity;
    }
}
