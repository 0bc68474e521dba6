/*
 * Sets the process-wide default locale from the language stored through DialogActions, both when
 * the application starts and after every configuration change. On first run, when the stored
 * language is empty, it only saves "ru" for Russian or Ukrainian devices and "en" for any other
 * device. That saved value is applied on the next call.
 */
package com.beldetia.coffeemania;

import android.content.res.Configuration;

import com.beldetia.homerepair.DialogActions;
import com.beldetia.homerepair.LocaleUtils;

import java.util.Locale;

public class Application extends android.app.Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        applyLocale();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Applying the locale again here puts the saved language back onto the resources after
        // each configuration change.
        applyLocale();
    }

    // Stores a default language when none is saved, otherwise applies the saved one
    private void applyLocale() {
        DialogActions.init(this);
        if(DialogActions.getLanguage().equalsIgnoreCase(""))
        {
            if(LocaleUtils.isRussianOrUkrainian())
                DialogActions.setLanguage("ru");
            else
                DialogActions.setLanguage("en");
        }
        else
        {
            Locale locale = new Locale(DialogActions.getLanguage());
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
