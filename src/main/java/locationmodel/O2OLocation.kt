/*
 * Holds one store's fields and writes them to and reads them from a Parcel by hand, so a store can
 * travel in Intents and Bundles.
 */
package locationmodel

import android.os.Parcel
import android.os.Parcelable

/** One of the shop's physical stores. */
data class O2OLocation(
    val id: Long = 0,
    val name: String = "",
    val address: String = "",
    val phone: String = "",
    val businessHours: String = "",
) : Parcelable {
    /**
     * The write order here must match the read order in createFromParcel; a mismatch mixes the
     * fields up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(businessHours)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR, so Kotlin emits the static CREATOR field that Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<O2OLocation> {
        /**
         * readString can return null, and orEmpty turns that into the same empty default the
         * constructor uses.
         */
        override fun createFromParcel(parcel: Parcel) = O2OLocation(
            parcel.readLong(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
            parcel.readString().orEmpty(), parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<O2OLocation?> = arrayOfNulls(size)
    }
}
