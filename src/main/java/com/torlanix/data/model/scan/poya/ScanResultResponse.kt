package com.torlanix.data.model.scan.poya

/** The shop's answer to a scanned product barcode: API0001 with the product, or another code. */
data class ScanResultResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: ScanResultData? = null,
)

/** A scanned product: its name and international code, its sale page, and its prices in the stores. */
data class ScanResultData(
    val name: String = "",
    val internationalCode: String = "",
    val salePage: SalePage = SalePage(),
    val isShowPrice: Boolean = false,
    val storePrices: List<StorePrice> = emptyList(),
) {
    /** The product's sale page in the online shop: its link and the text shown for it. */
    data class SalePage(val link: String? = null, val content: String? = null)

    /** A store's prices of the product. */
    data class StorePrice(val storeName: String = "", val items: List<PriceItem> = emptyList())

    /** One price: its label, its prefix (e.g. "from") and the amount. */
    data class PriceItem(val title: String? = null, val pricePrefix: String? = null, val price: Double? = null)
}
