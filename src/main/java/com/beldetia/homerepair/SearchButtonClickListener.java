/*
 * Runs a search from the text field when the button is tapped. The query is trimmed and
 * lower-cased with the device locale, so "  Latte " becomes "latte". After the search, the
 * keyboard is hidden and the field is emptied. Focus is then moved to the image view so the field
 * does not take it back.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.beldetia.coffeemania.activities.SearchActivity;

import java.util.Locale;

public final class SearchButtonClickListener implements View.OnClickListener {
    final SearchActivity activity;
    private final EditText text;
    private final ImageView view;

    public SearchButtonClickListener(final SearchActivity searchActivity, final EditText editText, final ImageView imageView) {
        activity = searchActivity;
        text = editText;
        view = imageView;
    }

    @Override
    public final void onClick(View v) {
        final String q = text.getText().toString().trim().toLowerCase(Locale.getDefault());
        // A blank field still reaches runSearch, as an empty string.
        SearchActivity.runSearch(activity, q);
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
        // The field is cleared only after the query string has been read and passed on.
        text.setText("");
        text.clearFocus();
        // The image must be focusable in touch mode, or requestFocus would not move focus away
        // from the field.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
