/*
 * Dismisses the dialog for whichever button it is bound to, because the button index passed in is
 * ignored.
 */
package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.MainActivity;

public final class MainDialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public MainDialogCancelListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
