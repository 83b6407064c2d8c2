/*
 * Shows one store from its o2oStore argument, accepting either an O2OLocation or a
 * LocationListDataList converted to one. store decodes the argument on every read, storeId derives
 * from it, and loadStore fills the shared detail layout only for that same id.
 */
package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Parcelable
import com.torlanix.data.model.newo2o.LocationListDataList
import androidx.fragment.app.Fragment
import com.torlanix.R
import locationmodel.O2OLocation

/** One of the shop's stores, given as the argument o2oStore: its name, hours, address and phone. */
class O2OStoreDetailFragment : Fragment() {

    /**
     * Reuses the shared detail page layout, whose title, subtitle and content views are filled by
     * loadStore.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_detail, container, false)

    /** The store given: one of the store list's, or a coupon's store (LocationListDataList, OpenStoreClickListener). */
    @Suppress("DEPRECATION")
    private val store: O2OLocation?
        get() = when (val given = arguments?.getParcelable<Parcelable>("o2oStore")) {
            is O2OLocation -> given
            is LocationListDataList -> O2OLocation(given.id.toLong(), given.name.orEmpty(), given.address.orEmpty(), given.tel.orEmpty())
            else -> null
        }

    /** The id of the store shown. */
    val storeId: Long get() = store?.id ?: 0

    /**
     * Always shows the store given at creation, because storeId reads the same argument.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = loadStore(storeId)

    /** Shows the store again, when [storeId] is the one given. */
    fun loadStore(storeId: Long) {
        // Does nothing before the view exists or after it is destroyed.
        val view = view ?: return
        // Only the argument's own store can be shown; any other id returns without changes. With
        // no argument, storeId is 0, which matches nothing because store is null.
        val store = store?.takeIf { it.id == storeId } ?: return
        view.findViewById<TextView>(R.id.drawer_page_title).text = store.name
        view.findViewById<TextView>(R.id.drawer_page_subtitle).text = store.businessHours
        // Address and phone go on two lines of one text view.
        view.findViewById<TextView>(R.id.drawer_page_content).text = "${store.address}\n${store.phone}"
    }
}
