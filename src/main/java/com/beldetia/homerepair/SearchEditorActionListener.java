/*
 * Runs a search when the keyboard's search action fires, using the field's text trimmed and
 * lower-cased with the device locale. After the search, the keyboard is hidden and the field is
 * cleared. Unlike the search button handler, focus is only cleared here and is not moved to
 * another view.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.coffeemania.activities.SearchActivity;

import java.util.Locale;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    private final EditText text;

    public SearchEditorActionListener(final SearchActivity searchActivity, final EditText editText) {
        activity = searchActivity;
        text = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Any other action returns false, so the editor's
        // default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String q = text.getText().toString().trim().toLowerCase(Locale.getDefault());
            SearchActivity.runSearch(activity, q);
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
            text.setText("");
            text.clearFocus();
            // True marks the action as consumed.
            return true;
        }
        return false;
    }
}
