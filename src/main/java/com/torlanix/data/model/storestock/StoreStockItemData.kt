/*
 * Defines the store stock answers of the shop. Gson reads each field by the key in its
 * SerializedName. Every field has a default, so an item missing a key reads as 0 or an empty
 * string. Each answer wraps its payload in a nullable data object.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

/** A store that holds a SKU: its id, name, address and how many it holds. */
data class StoreStockItemData(
    @SerializedName("storeId") val storeId: Int = 0,
    @SerializedName("storeName") val storeName: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("stockQty") val stockQty: Int = 0,
)

/** The stores' stock of a SKU, as the shop answers it. */
data class StoreStockResponse(@SerializedName("data") val data: Data? = null) {
    /**
     * Both data and stockList can be null, so a missing list and an empty one must be handled
     * apart.
     */
    data class Data(@SerializedName("stockList") val stockList: List<StoreStockItemData>? = null)
}

/** What the shop says of its store stock (how current it is, how to reserve). */
data class StoreStockDescriptionResponse(@SerializedName("data") val data: Data? = null) {
    /**
     * The description is one string, content, which may be null when the answer lacks it.
     */
    data class Data(@SerializedName("content") val content: String? = null)
}
