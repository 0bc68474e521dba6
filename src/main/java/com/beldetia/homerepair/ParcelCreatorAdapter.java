/*
 * Exposes a ParcelCreator as a plain Parcelable.Creator; reads reach it with a null class loader,
 * and newArray passes straight through.
 */
package com.beldetia.homerepair;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorAdapter implements Parcelable.Creator {

    final ParcelCreator myTarget;

    public ParcelCreatorAdapter(ParcelCreator target) {
        myTarget = target;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return myTarget.createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return myTarget.newArray(i);
    }
}
