/*
 * Shows one latte-art page in a WebView with JavaScript and zoom off. The action-bar title comes
 * from the "title" extra, and the bundled HTML page is chosen by the "pageId" extra. When
 * MainActivity.purchased is false, the activity calls finish().
 */
package com.beldetia.coffeemania.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.LatteViewChromeClient;
import com.beldetia.homerepair.LatteViewLongClickListener;
import com.beldetia.homerepair.LatteViewWebViewClient;

/**
 * Silences lint's newer-API warnings; setLayerType, for one, is guarded by an SDK check below.
 */
@SuppressLint("NewApi")
public class LatteViewActivity extends AbstractionActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_view); 

		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getIntent().getStringExtra("title"));
		
		//Prevent illegal preview
		if (!MainActivity.purchased) {
			// finish() does not return from onCreate, so the WebView setup below still runs before
			// the activity closes.
			finish();
		}

		Bundle extras = getIntent().getExtras();
		// The extra is read as an int and widened to long; pageId 3 loads
		// content/latte/<lang_prefix>/3.html.
		long pageId = extras.getInt("pageId");

		WebView wv = (WebView) findViewById(R.id.webview);
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.setVerticalFadingEdgeEnabled(true);
		wv.getSettings().setJavaScriptEnabled(false);
		wv.getSettings().setSupportZoom(false);
		wv.getSettings().setBuiltInZoomControls(false);

		//Render in software on API 11+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		wv.setOnLongClickListener(new LatteViewLongClickListener(this));
		// Must follow setOnLongClickListener, which turns long-clicking back on.
		wv.setLongClickable(false);
		wv.setWebChromeClient(new LatteViewChromeClient(this));
		wv.setWebViewClient(new LatteViewWebViewClient(this));

		wv.loadUrl("file:///android_asset/content/latte/" + getString(R.string.lang_prefix) + "/" + pageId + ".html");
	}
}
