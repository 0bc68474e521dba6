/*
 * Fills a container with numbered step rows, one inflated prep_item view per string, in array
 * order. Numbering starts at 1. Each call to addSteps appends a full set, so calling it twice
 * shows every step twice.
 */
package com.beldetia.homerepair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetia.coffeemania.R;

public final class PrepStepsBuilder {
    Context context;
    private int layoutId;
    String[] items;
    ViewGroup container;

    public PrepStepsBuilder(Context context, ViewGroup container, String[] items) {
        this.context = context;
        layoutId = R.layout.prep_item;
        this.items = items;
        this.container = container;
    }

    public final void addSteps() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for(int i = 0; i < items.length; i++) {
            // Inflating against the container without attaching it gives the view layout
            // parameters of the container's type, so that the width can be set before addView.
            View v = inflater.inflate(layoutId, container, false);
            ((TextView)v.findViewById(R.id.prepText)).setText(items[i]);
            ((TextView)v.findViewById(R.id.step)).setText(Integer.toString(i + 1));
            // Forces full width whatever the row layout file says; the step number shown is i + 1,
            // so items[0] is labelled "1".
            v.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            container.addView(v);
        }
    }
}
