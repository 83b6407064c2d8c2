package app.webapi.continuation

import com.torlanix.data.model.storestock.StoreStockDescriptionResponse
import com.torlanix.data.model.storestock.StoreStockResponse

/** What shop shopId says of its store stock; an empty answer when it has none. */
suspend fun fetchStockDescription(shopId: Int): StoreStockDescriptionResponse =
    ApiClientProvider.getSalePageApi().getStoreStockDescription(shopId).body() ?: StoreStockDescriptionResponse()

/** The stores of shop shopId that hold SKU skuId. */
suspend fun fetchStoreStock(shopId: Int, skuId: Long): StoreStockResponse =
    ApiClientProvider.getSalePageApi().getStoreStock(skuId, shopId, null, null).body() ?: StoreStockResponse()

/** The stores of area mode of shop shopId that hold SKU skuId. */
suspend fun fetchStockByMode(shopId: Int, skuId: Long, mode: Int): StoreStockResponse =
    ApiClientProvider.getSalePageApi().getStoreStock(skuId, shopId, mode, null).body() ?: StoreStockResponse()

/** Store storeId's stock of SKU skuId, of shop shopId. */
suspend fun fetchStockById(shopId: Int, skuId: Long, storeId: Int): StoreStockResponse =
    ApiClientProvider.getSalePageApi().getStoreStock(skuId, shopId, null, storeId).body() ?: StoreStockResponse()
