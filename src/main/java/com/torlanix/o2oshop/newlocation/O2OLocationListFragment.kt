package com.torlanix.o2oshop.newlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cms.holder.MultiClickListener
import app.ui.list.twoLineRows
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.utils.AppUtils
import kotlinx.coroutines.launch
import locationmodel.O2OLocation
import reporting.ErrorReporter

/** The list of the shop's physical stores: name, address, phone and hours; a store opens its detail. */
class O2OLocationListFragment : Fragment() {

    /** The store the member opened last; a reload of the list clears it. */
    var selectedLocation: O2OLocation? = null

    /** What runs once the location permission asked for is given; a retry clears it. */
    var permissionHandler: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLocations()
    }

    /** Loads the stores from the shop's server and lists them. */
    fun loadLocations() {
        val list = requireView().findViewById<ListView>(R.id.drawer_page_list)
        val empty = requireView().findViewById<TextView>(R.id.drawer_page_empty)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val stores = ApiClientProvider.getApi().getLocationList()
                empty.setText(R.string.location_list_empty)
                list.emptyView = empty
                list.adapter = twoLineRows(requireContext(), stores.map { it.name to "${it.address}\n${it.phone}\n${it.businessHours}" })
                list.setOnItemClickListener { _, _, position, _ ->
                    selectedLocation = stores[position]
                    parentFragmentManager.beginTransaction()
                        .replace(id, O2OStoreDetailFragment().apply { arguments = Bundle().apply { putParcelable("o2oStore", stores[position]) } })
                        .addToBackStack(null)
                        .commit()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                empty.setText(R.string.drawer_page_load_failed)
                list.emptyView = empty
                // A tap on the message tries again.
                empty.setOnClickListener(MultiClickListener(3, this@O2OLocationListFragment, ::loadLocations))
            }
        }
    }

    /** Whether the app may read the device's location. */
    fun hasLocationPermission(): Boolean = androidx.core.content.ContextCompat.checkSelfPermission(
        requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION,
    ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /** Asks for the location permission; then runs at once when the app has it already. */
    fun requestLocation(then: (() -> Unit)?) {
        if (hasLocationPermission()) {
            then?.invoke()
        } else {
            permissionHandler = then
            AppUtils.requestPermission(requireActivity(), 999)
        }
    }
}
