/*
 * Keeps the page's source, current product page and total count across recreation.
 */
package com.torlanix.module.coupon.ui.product

import androidx.lifecycle.ViewModel

/** What a coupon's products page keeps while it is recreated: what opened it, the page of products reached and their count. */
class CouponProductViewModel : ViewModel() {
    var source: String = ""
    var page = 1
    var totalCount = 0
}
