/*
 * Shows the shop's stores as map markers, with a navigate button overlaid in the corner.
 * onCreateView builds a FrameLayout holding the button, and onViewCreated adds or reuses the map
 * fragment inside it. The store list then loads, and the map is requested only after that.
 * showStores sets the listeners, then geocodes each store off the main thread and adds a marker.
 * It records each marker's store in markerInfoMap, which the click listener reads to set
 * selectedItem and reveal the button.
 */
package com.torlanix.o2oshop.dotNet

import listeners.ActionClickListener
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.webapi.continuation.ApiClientProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locationmodel.O2OLocation
import recaptcha.MapFragmentListener
import reporting.ErrorReporter

/**
 * The shop's stores on a map, each a marker at its address: a marker's tap shows its window (name
 * and address) and the navigate button, which opens the chosen store (else the first) in a maps
 * app; closing the window hides the button again (MapFragmentListener).
 */
class CustomMapFragment : Fragment() {
    /** What a marker stands for. */
    class MarkerInfo(val item: O2OLocation)

    /**
     * Created in onCreateView and hidden until a tapped marker maps to a store.
     */
    lateinit var imgNavigateMap: ImageView

    /** The markers' stores, by marker id. */
    val markerInfoMap = HashMap<String, MarkerInfo>()

    /** The store whose marker was tapped last. */
    var selectedItem: O2OLocation? = null
    val selectedLocation: O2OLocation? get() = selectedItem

    /** The stores shown. */
    var locations: List<O2OLocation> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root gets the map container's id, so the SupportMapFragment added later sits inside
        // this FrameLayout together with the button.
        val root = FrameLayout(requireContext()).apply { id = R.id.store_map_container }
        imgNavigateMap = ImageView(requireContext()).apply {
            setImageResource(R.drawable.ic_store_map_navigate)
            contentDescription = getString(R.string.store_map_navigate)
            // INVISIBLE keeps the button's layout space; it stays unclickable until a marker is
            // tapped.
            visibility = View.INVISIBLE
            isClickable = false
            setOnClickListener(ActionClickListener(this@CustomMapFragment, 4))
        }
        // Pinned to the bottom-end corner over the map.
        root.addView(imgNavigateMap, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A map fragment restored by the child FragmentManager is found by tag and reused instead
        // of adding a second one after recreation. commitNow attaches a new one before the button
        // is raised.
        val map = childFragmentManager.findFragmentByTag(MAP_TAG) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also { childFragmentManager.beginTransaction().add(R.id.store_map_container, it, MAP_TAG).commitNow() }
        // The map fragment's view is added after the button, so without this it would draw over
        // the button.
        imgNavigateMap.bringToFront()
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed list load leaves an empty map rather than an error.
            locations = try {
                ApiClientProvider.getApi().getLocationList()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                emptyList()
            }
            // getMapAsync is requested only after locations is set, so showStores sees the loaded
            // list.
            map.getMapAsync(::showStores)
        }
    }

    /** A marker for each store whose address the geocoder finds; the camera on the first. */
    private fun showStores(map: GoogleMap) {
        // Listeners are set before any marker is added, so they apply to every marker.
        map.setOnInfoWindowCloseListener(MapFragmentListener(this))
        map.setOnMarkerClickListener { marker ->
            imgNavigateMap.isClickable = true
            // A tap on a marker with no recorded store keeps the previous selection.
            markerInfoMap[marker.id]?.let {
                selectedItem = it.item
                imgNavigateMap.visibility = View.VISIBLE
            }
            // Returning false keeps the map's default behaviour of centring on the marker and
            // opening its info window.
            false
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Geocoding runs on IO one store at a time; a store with no match, or whose lookup
            // throws, gets no marker.
            val geocoder = Geocoder(requireContext())
            for (store in locations) {
                @Suppress("DEPRECATION")
                val place = withContext(Dispatchers.IO) { runCatching { geocoder.getFromLocationName(store.address, 1) }.getOrNull()?.firstOrNull() } ?: continue
                val position = LatLng(place.latitude, place.longitude)
                val marker = map.addMarker(MarkerOptions().position(position).title(store.name).snippet(store.address)) ?: continue
                // markerInfoMap is empty only before the first marker is recorded, so the camera
                // moves once, to zoom 14 on the first store that geocoded, which need not be
                // locations[0].
                if (markerInfoMap.isEmpty()) map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, 14f))
                // Keyed by marker id, the same key the click listener reads.
                markerInfoMap[marker.id] = MarkerInfo(store)
            }
        }
    }

    /**
     * createMapIntent builds a geo URI with a query of URI-encoded name and address, e.g. name A
     * and address B give geo:0,0?q=A%20B, so a maps app searches for the text.
     */
    companion object {
        /**
         * Lets onViewCreated find a map fragment that already exists.
         */
        private const val MAP_TAG = "CustomMapFragment.map"

        /** Opens item's address in a maps app. */
        @JvmStatic
        fun createMapIntent(item: O2OLocation): Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("${item.name} ${item.address}")))
    }
}
