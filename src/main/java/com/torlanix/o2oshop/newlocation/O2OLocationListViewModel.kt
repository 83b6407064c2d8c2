/*
 * Keeps the location picker's state across configuration changes. loadCityAreas fetches the
 * city/area tree on the view model's scope and hands its list to the shared CityAreaHolder, and
 * select records the chosen entry.
 */
package com.torlanix.o2oshop.newlocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.citydata.CityAreaHolder
import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.newo2o.CityAreaListRoot
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/** The store list's city/area tree and the city or area chosen in it (none: every store). */
class O2OLocationListViewModel : ViewModel() {
    var cityAreaListRoot: CityAreaListRoot? = null
    /**
     * Starts at -1, the value before any select call.
     */
    var selectedId: Int = -1
    var selectedType: String? = null
    var selectedName: String? = null

    /** Loads the city/area tree once; the picker's repository (CityAreaHolder) keeps its cities. */
    fun loadCityAreas() {
        // Only a successful load sets cityAreaListRoot, so after a failure the next call fetches
        // again.
        if (cityAreaListRoot != null) return
        viewModelScope.launch {
            try {
                val root = ApiClientProvider.getApi().getCityAreaList()
                // A null data object or list becomes an empty list, wrapped in a new ArrayList.
                CityAreaHolder.getInstance().cityAreaList = ArrayList(root.cityAreaListData?.lists.orEmpty())
                cityAreaListRoot = root
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    fun select(id: Int, type: String?, name: String?) {
        selectedId = id
        selectedType = type
        selectedName = name
    }
}
