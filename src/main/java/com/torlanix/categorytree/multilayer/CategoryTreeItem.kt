/*
 * A category node that is parcelled by hand, so the write order and the read order (id, name,
 * count, children) must match field for field.
 */
package com.torlanix.categorytree.multilayer

import android.os.Parcel
import android.os.Parcelable

/** A category of the shop's category tree: its id, name, count of products and sub-categories. */
data class CategoryTreeItem(
    val id: Int,
    val name: String,
    val count: Int = 0,
    val children: List<CategoryTreeItem> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(count)
        // Children are written as a typed list and read back with the same CREATOR, so the whole
        // tree is parcelled recursively.
        dest.writeTypedList(children)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryTreeItem> {
            // A null name comes back as an empty string, and readTypedList fills the new children
            // list in place.
            override fun createFromParcel(source: Parcel) = CategoryTreeItem(
                source.readInt(),
                source.readString().orEmpty(),
                source.readInt(),
                ArrayList<CategoryTreeItem>().also { source.readTypedList(it, this) },
            )

            override fun newArray(size: Int) = arrayOfNulls<CategoryTreeItem>(size)
        }
    }
}
