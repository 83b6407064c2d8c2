/*
 * Gson maps ReturnCode, Message and a Data integer list here; every field and element may be null.
 */
package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName

data class PhpCouponFirstDownloadByAutoResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: List<Int?>?
)
