package com.beldetia.coffeemania.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.PreferencesChangeListener;

/**
 * Settings: keep the screen on, full screen and the language. A language change restarts the app
 * through PreferencesChangeListener, so Application applies it at the next start.
 */
public class PreferencesActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        findPreference("pref_language").setOnPreferenceChangeListener(new PreferencesChangeListener(this));
    }
}
