/*
 * Base activity that applies two window preferences and custom transition animations for its
 * subclasses. onCreate plays the enter animation and applies the flags. onResume applies them
 * again, so a preference changed while the activity was hidden takes effect on return. onPause
 * sets the exit animation before the activity leaves.
 */
package com.beldetia.coffeemania;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

public abstract class AbstractionActivity extends Activity {

	/**
	 * Each flag is either set or cleared, never left as it was, so switching a preference off
	 * undoes a flag set earlier; a missing key reads as false.
	 */
	private void applyWindowFlags() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isScreenKept = sharedPref.getBoolean("pref_keepScreen", false);
        if (isScreenKept) {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        boolean isFullScreen = sharedPref.getBoolean("pref_fullScreen", false);
        if (isFullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	overridePendingTransition(R.anim.activity_enter_animation, R.anim.hold);
    	applyWindowFlags();
    }
	
	@Override
	protected void onPause(){
		overridePendingTransition(R.anim.hold, R.anim.activity_exit_animation);
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
        applyWindowFlags();				
	}
	
}
