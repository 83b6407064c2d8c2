package com.torlanix.module.coupon.ui.store

import coupon.main.CouponMainViewModel

/** A list page of the coupon screen whose empty row leads to the coupon list tab (the coupon history's). */
interface MelreVioListFragment {
    /** The coupon screen's view model, whose tab state selects its tab. */
    val mainViewModel: CouponMainViewModel
}
