package com.beldetia.homerepair;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.coffeemania.activities.SearchActivity;

import java.util.Locale;

/**
 * Runs a search when the keyboard's search action fires, then hides the keyboard and resets the
 * field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    private final EditText text;

    public SearchEditorActionListener(final SearchActivity searchActivity, final EditText editText) {
        activity = searchActivity;
        text = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME search action.
        if (actionId == 3) {
            // Trimmed and lower-cased in the device locale; blank input still reaches search as an
            // empty string.
            final String q = text.getText().toString().trim().toLowerCase(Locale.getDefault());
            SearchActivity.runSearch(activity, q);
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
            // The field is cleared only after the query string has been taken.
            text.setText("");
            text.clearFocus();
            return true;
        }
        // Other actions return false, so their default handling still runs.
        return false;
    }
}
