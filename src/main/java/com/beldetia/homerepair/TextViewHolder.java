/*
 * Holds a list row's text view, stored in the row's tag.
 */
package com.beldetia.homerepair;

import android.widget.TextView;

final class TextViewHolder {
    TextView text;

    TextViewHolder() {
    }
}
