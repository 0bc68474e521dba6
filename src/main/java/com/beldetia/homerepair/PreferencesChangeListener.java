/*
 * Starts the Restart activity whenever a preference it listens to changes, whatever the new value
 * is.
 */
package com.beldetia.homerepair;

import android.content.Intent;
import android.preference.Preference;

import com.beldetia.coffeemania.Restart;
import com.beldetia.coffeemania.activities.PreferencesActivity;

public final class PreferencesChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferencesActivity activity;

    public PreferencesChangeListener(final PreferencesActivity preferencesActivity) {
        activity = preferencesActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Intent intent = new Intent();
        intent.setClass(activity, Restart.class);
        activity.startActivity(intent);
        // Returning true lets the framework store newValue; returning false would discard the
        // change even though the restart was already requested.
        return true;
    }
}
