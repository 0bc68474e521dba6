/*
 * Starts buying "latte.item" through MainActivity's static billing processor, but only when
 * FreedomAppDetector reports no such apps installed. Otherwise it shows a toast asking the user to
 * remove one.
 */
package com.beldetia.homerepair;

import android.content.DialogInterface;
import android.widget.Toast;

import com.beldetia.coffeemania.activities.MainActivity;

public final class MainPurchaseDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public MainPurchaseDialogListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (FreedomAppDetector.areFreedomAppsAbsent(activity)) {
            MainActivity.billingProcessor.purchase("latte.item");
        } else {
            // The duration 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(activity, "Please, remove \"Freedom\" app!", 1).show();
        }
    }
}
