/*
 * Uses the given context's own package name, so the store page opened is that context's app;
 * unlike DialogActions.onRate it does not record any rate state.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.content.DialogInterface;

/**
 * About's rate button: opens this app's store page.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    final Context context;

    PositiveClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogActions.openStorePage(context, context.getPackageName());
    }
}
