/*
 * Closes the dialog on any button it is attached to, since the button index is not checked.
 */
package com.beldetia.homerepair;

import android.content.DialogInterface;

import com.beldetia.coffeemania.activities.MainActivity;

public final class MainDialogCloseListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public MainDialogCloseListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
