/*
 * Reads the referee setting. returnCode is parsed straight into the API0001/API0002 enum, and both
 * switches in Data are nullable, with null meaning the answer omitted them.
 */
package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/** The shop's referee setting: whether the referee entry needs a member, and whether it shows the employee column. */
data class LocationRefereeSetting(
    @SerializedName("returnCode") val returnCode: ReturnCode? = null,
    @SerializedName("data") val data: Data? = null,
) {
    enum class ReturnCode { API0001, API0002 }

    data class Data(
        @SerializedName("isRequireLogin") val isRequireLogin: Boolean? = null,
        @SerializedName("isEmployeeColumnVisible") val isEmployeeColumnVisible: Boolean? = null,
    )
}
