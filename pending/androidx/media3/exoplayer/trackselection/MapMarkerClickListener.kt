/*
 * Routes two unrelated callbacks through one owner object, casting it to the type each callback
 * needs. A track-selection request is passed on to RandomTrackSelection.Factory. A map marker
 * click selects the item mapped to that marker's id.
 */
package androidx.media3.exoplayer.trackselection

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.o2oshop.dotNet.CustomMapFragment

class MapMarkerClickListener(val owner:Any) : TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    GoogleMap.OnMarkerClickListener {
    override fun createAdaptiveTrackSelection(track: ExoTrackSelection.Definition): ExoTrackSelection {
        val selectionFactory = owner as RandomTrackSelection.Factory
        return RandomTrackSelection.Factory.a(selectionFactory, track)
    }

    override fun onMarkerClick(mapMarker: Marker): Boolean {
        val fragment = owner as CustomMapFragment
        // This runs on every marker click, even when the marker has no entry in markerInfoMap, so
        // the image can become clickable while staying hidden.
        fragment.imgNavigateMap.isClickable = true
        fragment.markerInfoMap[mapMarker.id]?.let { markerInfo ->
            val item = markerInfo.item
            fragment.selectedItem = item
            fragment.imgNavigateMap.visibility = View.VISIBLE
        }

        // Returning false keeps the map's default marker behaviour, so this listener only adds the
        // selection.
        return false
    }
}
