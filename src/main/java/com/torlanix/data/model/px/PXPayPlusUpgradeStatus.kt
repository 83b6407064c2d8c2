/*
 * Reads the upgrade status answer; both Data and its flag may be null when the answer leaves them
 * out.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** Whether the member's PX Pay was upgraded to PX Pay Plus. */
data class PXPayPlusUpgradeStatus(@SerializedName("Data") val data: Data? = null) {
    data class Data(val isUpgradeToPXPayPlus: Boolean? = null)
}
