/*
 * Makes a store row Parcelable so it can pass between Android components. writeToParcel writes id,
 * then code, name, address and tel, and the Parcel constructor reads them back in that same order.
 */
package com.torlanix.data.model.newo2o

import android.os.Parcel
import android.os.Parcelable

/** A store of the shop where coupons can be used: its code, name, address and phone. */
class LocationListDataList() : Parcelable {
    @JvmField var id: Int = 0
    @JvmField var outerLocationCode: String? = null
    @JvmField var name: String? = null
    @JvmField var address: String? = null
    @JvmField var tel: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        outerLocationCode = parcel.readString()
        name = parcel.readString()
        address = parcel.readString()
        tel = parcel.readString()
    }

    /**
     * This order must match the Parcel constructor exactly: moving or adding a field on one side
     * only shifts every later read onto the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(outerLocationCode)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(tel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocationListDataList> {
        override fun createFromParcel(parcel: Parcel) = LocationListDataList(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LocationListDataList>(size)
    }
}
