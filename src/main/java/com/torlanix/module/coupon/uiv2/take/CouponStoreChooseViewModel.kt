/*
 * Loads the store locations where a coupon can be used, turns each into a StoreLocationItem, and
 * splits them into in-stock and out-of-stock lists held as Compose state. fetch() marks the screen
 * as initializing, loads and sorts the locations on viewModelScope, then fills both the full lists
 * and the visible lists. filter() narrows the visible lists by reading the full lists that the
 * last fetch stored, so it finds nothing until a fetch has finished.
 */
package com.torlanix.module.coupon.uiv2.take

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocation
import kotlinx.coroutines.launch
import model.CouponUiState
import model.StoreLocationItem
import reporting.ErrorReporter
import repository.CouponLocationRepository

class CouponStoreChooseViewModel(
    private val repository: CouponLocationRepository,
) : ViewModel() {
    /**
     * The screen reads this through currentUiState, which is the same state object.
     */
    val uiState: MutableState<CouponUiState> =
        mutableStateOf(CouponUiState(isInitializing = true, hasInitialized = false))

    val currentUiState: State<CouponUiState> = uiState

    /**
     * The visible in-stock list, which filter() may narrow.
     */
    private val inStockLocations: MutableState<List<StoreLocationItem>> = mutableStateOf(emptyList())

    val inStockLocationItems: State<List<StoreLocationItem>> = inStockLocations

    private val outOfStockLocations: MutableState<List<StoreLocationItem>> = mutableStateOf(emptyList())

    val outOfStockLocationItems: State<List<StoreLocationItem>> = outOfStockLocations

    private val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    val refreshing: State<Boolean> = isRefreshing

    private val screenState: MutableState<ScreenState> = mutableStateOf(ScreenState.Initial)

    val currentScreenState: State<ScreenState> = screenState

    private var keyword: String = ""

    /**
     * The full, unfiltered results of the last fetch. Only fetch() replaces these lists, and
     * filter() always starts from them.
     */
    private var allInStockLocations: List<StoreLocationItem> = emptyList()

    private var allOutOfStockLocations: List<StoreLocationItem> = emptyList()

    fun fetch() {
        // This is set before the coroutine starts, so the loading state shows at once.
        uiState.value = CouponUiState(isInitializing = true, hasInitialized = false)
        viewModelScope.launch {
            try {
                keyword = ""
                val couponAvailableLocations = repository.getAvailableLocations()
                val inStockLocationList = mutableListOf<StoreLocationItem>()
                val outOfStockLocationList = mutableListOf<StoreLocationItem>()
                // Locations are sorted by latitude with the largest first, so the same order
                // carries into both lists.
                couponAvailableLocations.sortedWith(LatitudeComparator)
                    .forEach { loc ->
                        loc.let {
                            // A null or zero quantity counts as no stock. For example, qty 3 gives
                            // true, while 0 or null gives false.
                            val hasStock = it.qty?.let { qty -> qty > 0 } == true

                            // A missing locationId becomes 0, and missing text fields become empty
                            // strings. The label joins the city name and the location name with "
                            // / ".
                            StoreLocationItem(
                                id = it.locationId ?: 0L,
                                label = "${it.cityName} / ${it.locationName}",
                                name = it.locationName ?: "",
                                address = it.address ?: "",
                                link = it.locationCode ?: "",
                                hasProduct = hasStock,
                                isSelected = false,
                            )
                        }.also { item ->
                            if (loc.qty != null && loc.qty!! > 0) {
                                // The same qty > 0 test places the item, so every in-stock item
                                // has hasProduct set to true.
                                inStockLocationList.add(item)
                            } else {
                                outOfStockLocationList.add(item)
                            }
                        }
                    }

                allInStockLocations = inStockLocationList
                allOutOfStockLocations = outOfStockLocationList
                inStockLocations.value = inStockLocationList
                outOfStockLocations.value = outOfStockLocationList
            } catch (e: Throwable) {
                // Any failure is reported and all four lists are cleared, so the screen does not
                // show results from an earlier fetch.
                ErrorReporter.report(e)
                allInStockLocations = emptyList()
                allOutOfStockLocations = emptyList()
                inStockLocations.value = emptyList()
                outOfStockLocations.value = emptyList()
            } finally {
                // This runs after both success and failure, so the initializing state always ends.
                uiState.value = CouponUiState(isInitializing = false, hasInitialized = true)
            }
        }
    }

    /**
     * Reverses the natural order of latitude. compareValues puts null first, so swapping the
     * arguments sends nulls last. For example, latitudes 22.5, null and 25.0 sort as 25.0, 22.5,
     * null.
     */
    object LatitudeComparator : Comparator<CouponAvailableLocation> {
        override fun compare(o1: CouponAvailableLocation, o2: CouponAvailableLocation): Int {
            return compareValues(o2.latitude, o1.latitude)
        }
    }

    /**
     * Matching is a case-sensitive substring test on the label or the address. For example, "Main"
     * keeps an item labelled "Taipei / Main St" but not one labelled "main".
     */
    fun filter(keyword: String) {
        val filteredInStock = allInStockLocations.filter { location ->
            location.label.contains(keyword) || location.address.contains(keyword)
        }

        val filteredOutOfStock = allOutOfStockLocations.filter { location ->
            location.label.contains(keyword) || location.address.contains(keyword)
        }

        inStockLocations.value = filteredInStock
        outOfStockLocations.value = filteredOutOfStock
    }
}
