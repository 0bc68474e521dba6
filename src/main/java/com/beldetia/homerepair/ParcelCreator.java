/*
 * Contract for building an object from a Parcel with an optional class loader.
 */
package com.beldetia.homerepair;

import android.os.Parcel;

public abstract interface ParcelCreator {

    Object createFromParcel(Parcel parcel, ClassLoader loader);

    Object[] newArray(int i);
}
