/*
 * Feeds a list with rows that each show an image resource and a title, read from two parallel
 * arrays by position. New rows are inflated once and given a holder in their tag, and recycled
 * rows reuse that holder. Either way, getView then only rebinds the text and image for the
 * position.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.coffeemania.R;

public final class ImageTextAdapter extends BaseAdapter {
    Context context;
    String[] names;
    /**
     * Must hold at least names.length entries, since getCount reports names.length and getView
     * indexes both arrays with the same position.
     */
    Integer[] images;
    private LayoutInflater inflater;
    Typeface typeface;

    public ImageTextAdapter(Context context, String[] names, Integer[] images) {
        this.context = context;
        this.names = names;
        this.images = images;
        inflater = LayoutInflater.from(this.context);

        // The font is loaded once per adapter and applied only when a row is first inflated;
        // recycled rows keep the typeface they already have.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Days.otf");
    }

    @Override
    public final int getCount() {
        return names.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the name or image, so callers get an Integer
        // back.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder;
        if (convertView == null) {
            holder = new ImageTextHolder();
            // Inflated with a null parent, so the row root's layout parameters from the XML are
            // not resolved against the list.
            convertView = inflater.inflate(R.layout.list_latte_row, null);

            holder.image = (ImageView) convertView.findViewById(R.id.img_latte);
            holder.title = (TextView) convertView.findViewById(R.id.title_latte);
            holder.title.setTypeface(typeface);

            convertView.setTag(holder);
        }
        else {
            // Recycled rows always carry the holder that was stored in their tag when they were
            // inflated.
            holder = (ImageTextHolder) convertView.getTag();
        }

        holder.title.setText(names[position]);
        holder.image.setImageResource(images[position]);

        return convertView;
    }
}
