package coupon.service

import com.torlanix.data.model.newo2o.LocationListDataList as Location
import com.torlanix.data.model.newo2o.LocationListRoot

class LocationListsExtractor : Function1<LocationListRoot, List<Location>> {
    override fun invoke(root: LocationListRoot): List<Location> {
        val datum = root.datum
        // An empty list is replaced by a fresh ArrayList; a null datum is not guarded here.
        if (datum?.lists?.isEmpty() == true) {
            return ArrayList()
        }
        return root.datum.lists
    }
}
