package coupon.service

import com.torlanix.data.model.newo2o.LocationListDataList as Location
import com.torlanix.data.model.newo2o.LocationListRoot

class LocationListsExtractor : Function1<LocationListRoot, List<Location>> {
    override fun invoke(root: LocationListRoot): List<Location> {
        val datum = root.datum
        // An empty list or a null datum is replaced by a fresh ArrayList.
        if (datum == null || datum.lists?.isEmpty() == true) {
            return ArrayList()
        }
        return datum.lists
    }
}
