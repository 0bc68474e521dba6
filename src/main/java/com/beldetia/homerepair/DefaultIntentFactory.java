/*
 * Builds an ACTION_MAIN intent in the launcher category aimed at exactly the given component;
 * ActivityIntentFactory overrides this construction.
 */
package com.beldetia.homerepair;

import android.content.ComponentName;
import android.content.Intent;

class DefaultIntentFactory implements ComponentIntentFactory {

    @Override
    public Intent createIntent(ComponentName componentName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(componentName);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }
}
