/*
 * Both data and each of its fields are nullable, so reading value takes two null checks.
 */
package com.torlanix.data.model.shopapp

/** One of the shop's static settings, asked by its group name and key: its value, null when the shop has none. */
data class ShopStaticSettingByGroupNameKeyResponse(val data: Data?) {
    data class Data(val groupName: String?, val key: String?, val value: String?)
}
