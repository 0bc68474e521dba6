/*
 * Exposes a ParcelCreator as a Parcelable.ClassLoaderCreator, forwarding both read calls and
 * newArray to it.
 */
package com.beldetia.homerepair;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClassLoaderParcelCreatorAdapter implements Parcelable.ClassLoaderCreator {

    private final ParcelCreator myTarget;

    public ClassLoaderParcelCreatorAdapter(ParcelCreator target) {
        myTarget = target;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return myTarget.createFromParcel(parcel, loader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // When the platform supplies no loader, the target gets null as its class loader.
        return myTarget.createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return myTarget.newArray(i);
    }
}
