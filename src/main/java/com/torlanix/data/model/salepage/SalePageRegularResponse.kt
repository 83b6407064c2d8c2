package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

/** The shop's answer of a sale page's regular-order setting: API0001 with it as data. */
data class SalePageRegularResponse(
    @SerializedName("returnCode") val returnCode: String? = null,
    @SerializedName("data") val data: SalePageBrireDex? = null,
)
