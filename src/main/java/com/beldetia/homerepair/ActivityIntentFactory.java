/*
 * Intent factory whose intents come from Intent.makeMainActivity for the given component,
 * replacing the inherited construction.
 */
package com.beldetia.homerepair;

import android.content.ComponentName;
import android.content.Intent;

class ActivityIntentFactory extends DefaultIntentFactory {
    @Override
    public Intent createIntent(ComponentName componentName) {
        return Intent.makeMainActivity(componentName);
    }
}
