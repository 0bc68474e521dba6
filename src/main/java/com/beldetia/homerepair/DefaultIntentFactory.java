package com.beldetia.homerepair;

import android.content.ComponentName;
import android.content.Intent;

class DefaultIntentFactory implements ComponentIntentFactory {

    @Override
    public Intent createIntent(ComponentName componentName) {
        // Builds a launcher-style main intent aimed at exactly the given component.
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.setComponent(componentName);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return mIntent;
    }
}
