/*
 * Dashboard activity whose six text views, all drawn in one asset font, lead to the app's
 * sections. onClick maps a view id to ListActivity with a category table and chapter id, to the
 * interest, dish or favourites lists, or to a latte art dialog. Back must be pressed twice to
 * leave: the first press only sets exitPressed and shows a toast, and onResume clears it.
 */
package com.beldetia.coffeemania;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class MainActivity extends AbstractionActivity {

	TextView recipesView, mealsView, latteView, interestView, favsView,
			dishView;
	/**
	 * Because onResume clears it, coming back from another screen again requires two presses to
	 * exit.
	 */
	private boolean exitPressed = false;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Sets a 32-bit window format, used together with the dithered dashboard background set in
		// onCreate.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onBackPressed() {
		// Example: the first press shows the toast and sets the flag; a second press, before the
		// activity resumes again, runs the default back handling and finishes it.
		if (exitPressed) {
			super.onBackPressed();
		} else {
			exitPressed = true;
			Toast.makeText(this, getString(R.string.exit_double),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.recipes:
			// Recipes and meals both open ListActivity on the Categories table and differ only in
			// title and chapter id, 1 or 2.
			ActivityLauncher.launch(this, ListActivity.class,
					getString(R.string.coffee_recipes),
					"Categories", 1);
			break;
		case R.id.meals:
			ActivityLauncher.launch(this, ListActivity.class,
					getString(R.string.meals),
					"Categories", 2);
			break;
		case R.id.latte:
			// The dialog is built on a Sherlock-themed wrapper context so the AlertDialog takes
			// that theme; its only button is a negative close button.
			Context context = new ContextThemeWrapper(this, R.style.Sherlock___Theme);
			AlertDialog.Builder adb = new AlertDialog.Builder(context)
					.setIcon(R.drawable.latte_default)
					.setTitle(getString(R.string.latte_art))
					.setMessage(getString(R.string.n_a)).setNegativeButton(
							getString(R.string.close),
							new DismissClickListener(this));
			adb.show();
			break;
		case R.id.interest:
			startActivity(new Intent(this, InterestListActivity.class));
			break;
		case R.id.dish:
			startActivity(new Intent(this, DishesListActivity.class));
			break;
		case R.id.favs:
			// Favourites pass a null table name and id 0, since FavsListActivity queries its own
			// fixed table.
			ActivityLauncher.launch(this, FavsListActivity.class,
					getString(R.string.favourites), null, 0);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setHomeButtonEnabled(false);
		View view = findViewById(R.id.dashboard_layout);
		view.getBackground().setDither(true);
		recipesView = (TextView) findViewById(R.id.recipes);
		mealsView = (TextView) findViewById(R.id.meals);
		latteView = (TextView) findViewById(R.id.latte);
		interestView = (TextView) findViewById(R.id.interest);
		favsView = (TextView) findViewById(R.id.favs);
		dishView = (TextView) findViewById(R.id.dish);

		Typeface face = Typeface.createFromAsset(getBaseContext().getAssets(),
				"fonts/Avdira_J.otf");
		recipesView.setTypeface(face);
		mealsView.setTypeface(face);
		latteView.setTypeface(face);
		interestView.setTypeface(face);
		favsView.setTypeface(face);
		dishView.setTypeface(face);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.search_feature, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		exitPressed = false;
	}

}
