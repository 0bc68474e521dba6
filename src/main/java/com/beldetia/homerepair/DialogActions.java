package com.beldetia.homerepair;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import com.beldetia.coffeemania.R;

/**
 * The saved language, the launch count and the state of the rate and promo prompts. All of it is
 * kept in the default SharedPreferences, so it outlives the process; Application calls init first.
 */
public final class DialogActions implements DialogInterface.OnClickListener {
    /**
     * The settings screen's language list writes this key too.
     */
    static final String KEY_LANGUAGE = "pref_language";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_RATE_STATE = "rate_state";
    static final String KEY_PROMO_DONE = "promo_done";
    static final int RATE_LATER = 1;
    static final int RATE_NEVER = 2;
    static final int RATE_DONE = 3;

    private static SharedPreferences prefs;
    /**
     * The instance of the screen that asked last. The dashboard's rate prompt shows on it.
     */
    private static DialogActions current;
    private final Context screen;

    private DialogActions(Context screen) {
        this.screen = screen;
    }

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns "" while no language is saved.
     */
    public static String getLanguage() {
        return prefs.getString(KEY_LANGUAGE, "");
    }

    public static void setLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).commit();
    }

    /**
     * Dialogs and store pages of the returned instance open on the given screen.
     */
    public static DialogActions getInstance(Context screen) {
        current = new DialogActions(screen);
        return current;
    }

    /**
     * Counts this launch.
     */
    public static void initialize() {
        prefs.edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount() + 1).commit();
    }

    public static int getLaunchCount() {
        return prefs.getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static boolean shouldShowPromo() {
        return !prefs.getBoolean(KEY_PROMO_DONE, false);
    }

    /**
     * The dashboard's rate prompt, built as the recipe screen builds its own. It is shown only while
     * the user has neither declined for good nor rated.
     */
    public static void showRateDialog() {
        if (!current.shouldShowRate() || current.hasRated()) {
            return;
        }
        ContextThemeWrapper ctw = new ContextThemeWrapper(current.screen, android.R.style.Theme_Holo);
        new AlertDialog.Builder(ctw)
                .setIcon(R.drawable.star)
                .setTitle(ctw.getString(R.string.rate_title))
                .setMessage(ctw.getString(R.string.rate_message))
                .setNegativeButton(ctw.getString(R.string.rate_later), current)
                .setNeutralButton(ctw.getString(R.string.rate_never), current)
                .setPositiveButton(ctw.getString(R.string.rate), current)
                .show();
    }

    /**
     * False once the user chose "never".
     */
    public boolean shouldShowRate() {
        return prefs.getInt(KEY_RATE_STATE, 0) != RATE_NEVER;
    }

    public boolean isRateEligible() {
        return shouldShowRate();
    }

    public boolean hasRated() {
        return prefs.getInt(KEY_RATE_STATE, 0) == RATE_DONE;
    }

    /**
     * "Later": the prompt comes back on a later fifth launch.
     */
    public void onRateLater() {
        setRateState(RATE_LATER);
    }

    /**
     * "Never": the prompt is not shown again.
     */
    public void onRateNever() {
        setRateState(RATE_NEVER);
    }

    /**
     * "Rate": opens this app's store page and records that the user rated.
     */
    public void onRate() {
        openStorePage(screen, screen.getPackageName());
        setRateState(RATE_DONE);
    }

    /**
     * Opens the promoted app's store page; the promo is not offered again.
     */
    public void onPromoMarket() {
        openStorePage(screen, "com.beldetia.homerepair");
        prefs.edit().putBoolean(KEY_PROMO_DONE, true).commit();
    }

    public static void openStorePage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    private static void setRateState(int state) {
        prefs.edit().putInt(KEY_RATE_STATE, state).commit();
    }

    /**
     * The buttons of the dashboard's rate prompt.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onRate();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            onRateNever();
        } else {
            onRateLater();
            dialog.dismiss();
        }
    }
}
