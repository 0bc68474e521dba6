/*
 * Declares a single factory method that builds an Intent from a component name.
 */
package com.beldetia.homerepair;

import android.content.ComponentName;
import android.content.Intent;

interface ComponentIntentFactory {
    public abstract Intent createIntent(ComponentName componentName);
}
