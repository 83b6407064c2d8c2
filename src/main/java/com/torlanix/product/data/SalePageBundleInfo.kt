package com.torlanix.product.data

import com.google.gson.annotations.SerializedName

/** The shop's answer about a sale page bundle: its return code and, when found, its info. */
data class SalePageBundleInfoReply(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: SalePageBundleInfo?,
)

/** A bundle: its page's address (null for the shop's own), whether it is share-to-buy, and the sale pages it holds. */
data class SalePageBundleInfo(
    @SerializedName("Url") val url: String?,
    @SerializedName("IsShareToBuy") val isShareToBuy: Boolean,
    @SerializedName("SalePageList") val salePageList: List<BundleSalePage>?,
)

/** A sale page of a bundle. */
data class BundleSalePage(
    @SerializedName("SalePageId") val salePageId: Long,
    @SerializedName("Title") val title: String?,
    @SerializedName("Price") val price: Double,
)

/** The shop's answer about a bundle's blocks: how many of each sale page, by its id. */
data class BundleBlockQtyReply(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Map<String, Int>?,
)
