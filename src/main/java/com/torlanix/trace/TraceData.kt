/*
 * A ViewModel, so it outlives view recreation. productCardMap keeps insertion order, and traceList
 * can be replaced only through setTraceList.
 */
package com.torlanix.trace

import androidx.lifecycle.ViewModel
import favorite.FavoriteData
import productcard.ProductCardItem

/** The favourites list's data: each favourite's product card by sale page id, and the list last loaded. */
class TraceData : ViewModel() {
    val productCardMap: MutableMap<Int, ProductCardItem> = LinkedHashMap()
    var isShowSuggestPrice = false
    var traceList: List<FavoriteData> = emptyList()
        private set

    fun setTraceList(list: List<FavoriteData>) {
        traceList = list
    }
}
