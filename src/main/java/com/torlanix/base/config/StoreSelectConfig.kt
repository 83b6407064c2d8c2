/*
 * Reads the store-selection switch from AppConfig anew on every call and keeps no state of its
 * own.
 */
package com.torlanix.base.config

import android.content.Context

/** Whether the shop lets members choose the store a coupon is taken at (its feature setting). */
class StoreSelectConfig(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun isEnabled(): Boolean = AppConfig.isStoreSelectEnabled
}
