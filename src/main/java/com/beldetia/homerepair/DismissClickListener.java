/*
 * Dismisses the held ImageDialogFragment on click; the fragment sets it on its image, so tapping
 * the picture closes the dialog.
 */
package com.beldetia.homerepair;

import android.view.View;

/**
 * Закрывает диалог по нажатию.
 */
 final class DismissClickListener implements View.OnClickListener {

	final ImageDialogFragment fragment;
	
	DismissClickListener(ImageDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.dismiss();
	}
}
