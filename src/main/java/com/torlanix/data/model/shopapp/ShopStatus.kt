/*
 * A new instance says enabled, with an empty LatestVersion, until its fields are set.
 */
package com.torlanix.data.model.shopapp

/** The app's status at the shop: whether this app is still enabled, and the newest version released. */
class ShopStatus {
    var IsEnable: Boolean = true

    var LatestVersion: String = ""
}
