/*
 * Collects a feedback message and passes it to a mail chooser as an ACTION_SEND intent. The
 * subject is built from the app name and version, and a device footer is appended to the body.
 * Sending starts from the layout button's SendFeedbackClickListener or from the send_mail menu
 * item. Full-screen mode follows the "pref_fullScreen" preference and is applied again in
 * onResume. Enter and exit animations are set in onCreate and onPause.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.SendFeedbackClickListener;

public class FeedbackActivity extends Activity {

    String versionName;
    /**
     * Footer built once per instance: a separator line, then manufacturer and model, then the SDK
     * level, such as "API: 30".
     */
    String deviceInfo = "\n--- \n" + Build.MANUFACTURER + " " + Build.MODEL + "\nAPI: " + Build.VERSION.SDK_INT;
    String subject;
    SharedPreferences prefs;
    EditText emailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The new screen animates in while the previous one holds still.
        overridePendingTransition(R.anim.activity_enter_animation, R.anim.hold);
        applyFullScreen();

        final ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.feedback);

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        Button sendEmailButton = (Button) findViewById(R.id.btn_emailsend);
        // With an app_name of "Coffee" and a versionName of "1.2", the subject is "Coffee 1.2".
        subject = getString(R.string.app_name) + " " + versionName;
        emailText = (EditText) findViewById(R.id.emailtext);

        sendEmailButton.setOnClickListener(new SendFeedbackClickListener(this));

    }

    /**
     * Reads "pref_fullScreen" with a default of false and sets or clears the window's full-screen
     * flag to match.
     */
    private void applyFullScreen() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(prefs.getBoolean("pref_fullScreen", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Static entry point that lets helper classes trigger sendEmail on this activity.
     */
    public static void sendFeedback(FeedbackActivity feedbackActivity) {
        feedbackActivity.sendEmail();
    }

    private void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String info;
        // The footer ends with "type: 1" for purchased users and "type: 0" otherwise, after the
        // user's typed text.
        if (MainActivity.purchased)
            info = deviceInfo + "\ntype: 1";
        else info = deviceInfo + "\ntype: 0";
        emailIntent.setType("plain/text");
        // EXTRA_EMAIL takes an array of recipients; here it holds the single address from
        // resources.
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{getString(R.string.email_address)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText.getText().toString() + info);
        // The chooser lets the user pick which app sends the message.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_msg)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.send_mail:
                sendEmail();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so a changed preference takes effect without
        // recreating the activity.
        applyFullScreen();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The exit animation is applied whenever this activity pauses.
        overridePendingTransition(R.anim.hold, R.anim.activity_exit_animation);
        super.onPause();
    }
}
