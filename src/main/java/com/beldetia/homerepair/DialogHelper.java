/*
 * Shows a two-button alert with the launcher icon; the positive button's action goes to a
 * PositiveClickListener built with the caller's context, and the negative button only dismisses.
 */
package com.beldetia.homerepair;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.beldetia.coffeemania.R;

public final class DialogHelper {
	
	public static void showAlert(Context context, String title, String message, String positiveButtonTitle, String negativeButtonTitle) {
		// Wrapping the context gives the dialog the Holo theme whatever theme the caller uses.
		ContextThemeWrapper ctw = new ContextThemeWrapper(context, android.R.style.Theme_Holo);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
		builder.setIcon(R.drawable.ic_launcher)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveButtonTitle, new PositiveClickListener(context))					
				.setNegativeButton(negativeButtonTitle, new NegativeClickListener())
				.show();
		
	}
}
