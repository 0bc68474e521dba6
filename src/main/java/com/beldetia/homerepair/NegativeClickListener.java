/*
 * Dialog button listener that does nothing except dismiss the dialog that was clicked.
 */
package com.beldetia.homerepair;

import android.content.DialogInterface;

//Нажатие на отрицательную кнопку
final class NegativeClickListener implements DialogInterface.OnClickListener {	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
