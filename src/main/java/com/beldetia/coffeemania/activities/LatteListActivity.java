/*
 * Shows the latte-art catalogue as a grid: each cell pairs a title from the latte_titles array
 * with the drawable at the same index, and taps go to LatteListClickListener along with the
 * titles.
 */
package com.beldetia.coffeemania.activities;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.GridView;

import com.beldetia.coffeemania.AbstractionActivity;
import com.beldetia.coffeemania.R;
import com.beldetia.homerepair.ImageTextAdapter;
import com.beldetia.homerepair.LatteListClickListener;

public class LatteListActivity extends AbstractionActivity {
	/**
	 * A title's position selects its image, e.g. the third title is shown with latte3.
	 */
	private static final Integer[] latteImages = new Integer[] { R.drawable.latte1, R.drawable.latte2, 
        R.drawable.latte3, R.drawable.latte4 };

	/** Called when the activity is first created. */
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_grid);
		 
		 final ActionBar actionBar = getActionBar();
		 actionBar.setDisplayHomeAsUpEnabled(true);
		 actionBar.setTitle(getString(R.string.latte_art));
		 
		    String[] titles = getResources().getStringArray(R.array.latte_titles);
		    
		    GridView grid = (GridView)findViewById(R.id.grid);

		    grid.setAdapter(new ImageTextAdapter(this, titles, latteImages));
		    grid.setOnItemClickListener(new LatteListClickListener(this, titles));
	 }
}
