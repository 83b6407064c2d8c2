/*
 * Lists the shop's stores, filtered by the city or area held in the view model, and opens a detail
 * fragment for a tapped store. onViewCreated starts both the city/area load and the store load.
 * loadLocations rebuilds the header picker, then fetches and fills the list within the view's
 * lifecycle. On failure it turns the empty text into a retry. The location-permission helpers keep
 * a pending action in permissionHandler until the permission result arrives.
 */
package com.torlanix.o2oshop.newlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import almefen.O2OLocationClickListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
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

    /**
     * Scoped to this fragment, so the city/area choice survives configuration changes but not
     * leaving the screen.
     */
    private val locationViewModel: O2OLocationListViewModel by viewModels()

    /** The city/area tree and the choice made in it. */
    fun getViewModel(): O2OLocationListViewModel = locationViewModel

    /** The store the member opened last; a reload of the list clears it. */
    var selectedLocation: O2OLocation? = null

    /** What runs once the location permission asked for is given; a retry clears it. */
    var permissionHandler: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both loads start together, so the first store load uses whatever selection the view
        // model holds at that moment.
        locationViewModel.loadCityAreas()
        loadLocations()
    }

    /** Loads the stores (of the city or area chosen, if any) from the shop's server and lists them. */
    fun loadLocations() {
        // Uses requireView, so it must only run while the view exists, as from onViewCreated or a
        // retry tap.
        val list = requireView().findViewById<ListView>(R.id.drawer_page_list)
        val empty = requireView().findViewById<TextView>(R.id.drawer_page_empty)
        // Above the list, the city or area shown; its tap opens the city/area picker.
        val picker = requireView().findViewById<TextView>(R.id.drawer_page_header)
        picker.visibility = View.VISIBLE
        // With no selection, the picker shows the all-areas label.
        picker.text = locationViewModel.selectedName ?: getString(R.string.location_list_all_areas)
        // Before any store is opened, the listener gets a blank O2OLocation.
        picker.setOnClickListener(O2OLocationClickListener(1, this, selectedLocation ?: O2OLocation()))
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A negative selectedId means no area filter and is sent as null.
                val stores = ApiClientProvider.getApi().getLocationList(locationViewModel.selectedType, locationViewModel.selectedId.takeIf { it >= 0 })
                empty.setText(R.string.location_list_empty)
                list.emptyView = empty
                // The second line holds address, phone and hours, one per line.
                list.adapter = twoLineRows(requireContext(), stores.map { it.name to "${it.address}\n${it.phone}\n${it.businessHours}" })
                list.setOnItemClickListener { _, _, position, _ ->
                    selectedLocation = stores[position]
                    // Replaces this fragment in its own container (id is the container view id it
                    // was added with) and adds a back stack entry. Back then recreates the list's
                    // view, and onViewCreated reloads it.
                    parentFragmentManager.beginTransaction()
                        .replace(id, O2OStoreDetailFragment().apply { arguments = Bundle().apply { putParcelable("o2oStore", stores[position]) } })
                        .addToBackStack(null)
                        .commit()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                empty.setText(R.string.drawer_page_load_failed)
                list.emptyView = empty
                // Clearing the adapter lets the error text show even when an earlier load had
                // filled the list.
                list.adapter = null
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
        // When the permission is already held, then runs at once and permissionHandler is left
        // untouched.
        if (hasLocationPermission()) {
            then?.invoke()
        } else {
            // Kept until the permission result arrives, which happens outside this method.
            permissionHandler = then
            AppUtils.requestPermission(requireActivity(), 999)
        }
    }
}
