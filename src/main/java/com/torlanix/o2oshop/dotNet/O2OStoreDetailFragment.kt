package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.R
import locationmodel.O2OLocation

/** One of the shop's stores, given as the argument o2oStore: its name, hours, address and phone. */
class O2OStoreDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val store = arguments?.let { BundleCompat.getParcelable(it, "o2oStore", O2OLocation::class.java) } ?: return
        view.findViewById<TextView>(R.id.drawer_page_title).text = store.name
        view.findViewById<TextView>(R.id.drawer_page_subtitle).text = store.businessHours
        view.findViewById<TextView>(R.id.drawer_page_content).text = "${store.address}\n${store.phone}"
    }
}
