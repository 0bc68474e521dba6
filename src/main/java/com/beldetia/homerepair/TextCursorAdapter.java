/*
 * Binds one named text column of a cursor to list rows drawn in a custom font. newView inflates
 * each row, sets the font once and stores a holder in the row's tag. bindView then only reads the
 * column value at the cursor's current position into that holder. The adapter starts with no
 * cursor, so rows appear only after one is supplied.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.beldetia.coffeemania.R;

public final class TextCursorAdapter extends CursorAdapter {
    private String columnName;
    private LayoutInflater inflater;
    private Typeface typeface;

    public TextCursorAdapter(Context context, String columnName) {
        // Starts with a null cursor and no flags, so getCount is zero until a cursor is given to
        // the adapter.
        super(context, null, 0);
        this.columnName = columnName;
        inflater = LayoutInflater.from(context);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Avdira_J.otf");
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // Relies on every row having come from newView, which stores the holder in the tag.
        TextViewHolder nameHolder = (TextViewHolder)view.getTag();
        // columnName must be part of the supplied cursor's projection.
        nameHolder.text.setText(cursor.getString(cursor.getColumnIndex(columnName)));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        TextViewHolder nameHolder = new TextViewHolder();
        View rowView = inflater.inflate(R.layout.list_item, parent, false);
        nameHolder.text = (TextView)rowView.findViewById(R.id.tvText);
        nameHolder.text.setTypeface(typeface);
        rowView.setTag(nameHolder);

        return rowView;
    }
}
