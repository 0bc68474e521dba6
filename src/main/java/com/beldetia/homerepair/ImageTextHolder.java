/*
 * Caches a row's image and title views so recycled rows skip view lookups.
 */
package com.beldetia.homerepair;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {
    public ImageView image;
    public TextView title;
}
