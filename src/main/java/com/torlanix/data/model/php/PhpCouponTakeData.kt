package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Gson body of a taken coupon. Gson fills fields by reflection and skips Kotlin null checks, so a
 * missing key can leave a non-null String or TorlanixDate holding null. Note the flags come from
 * "UseStatus" and "TakeStatus" under renamed Boolean properties, and the dates stay raw strings.
 */
data class PhpCouponTakeData(
    @SerializedName("UserCouponId")
    val userCouponId: Long,
    @SerializedName("MemberId")
    val memberId: Int?,
    @SerializedName("ShopId")
    val shopId: Long,
    @SerializedName("PubContentId")
    val pubContentId: Int,
    @SerializedName("CouponSerialNumber")
    val couponSerialNumber: String,
    @SerializedName("SerialNumber1")
    val serialNumber1: String,
    @SerializedName("SerialNumber2")
    val serialNumber2: String,
    @SerializedName("SerialNumber3")
    val serialNumber3: String,
    @SerializedName("Status")
    val status: String,
    @SerializedName("UseStatus")
    val isUsed: Boolean,
    @SerializedName("TakeStatus")
    val isTaken: Boolean,
    @SerializedName("UseStartDate")
    val useStartDate: String,
    @SerializedName("UseEndDate")
    val useEndDate: String,
    @SerializedName("Kind")
    val kind: String,
    @SerializedName("UseAfterDay")
    val useAfterDay: Int,
    @SerializedName("UseDuration")
    val useDuration: Int,
    @SerializedName("LocationCouponUseDurationType")
    val locationCouponUseDurationType: String,
    @SerializedName("UseDatetime")
    val useDateTime: TorlanixDate
)
