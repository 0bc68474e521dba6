package com.beldetia.coffeemania;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Robolectric picks this up by name ("Test" + the manifest's application class, same package)
 * for every test. Before the app's own start it gives the host a device's data layout
 * (AndroidDataLink), so the database that AssetDatabaseHelper copies is the one its loaders read.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        try {
            AndroidDataLink.link(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
