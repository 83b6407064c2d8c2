/*
 * Creates one object from the parcel with the given creator, appends it to the list, and returns s
 * plus size.
 */
package app.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelUtils {

    public static int readItem(Parcelable.Creator creator, Parcel parcel, ArrayList list, int s, int size) {
        Object router = creator.createFromParcel(parcel);
        list.add(router);
        return s + size;
    }
}
