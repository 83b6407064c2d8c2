package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import couponpage.CouponPage
import resources.CouponStrings

/**
 * The coupon screen (routes CouponMainActivity and CouponListActivity): its tabs in
 * CouponMainFragment. Extra page (couponListPage) opens the member's coupons for
 * CollectedCouponList, else the shop's coupons.
 */
class CouponMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(CouponStrings.coupon_main_title)
        if (savedInstanceState == null) {
            val page = intent.getStringExtra("page") ?: intent.getStringExtra("couponListPage")
            val action = if (page == CouponPage.CollectedCouponList.name) "myecoupon" else null
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CouponMainFragment().apply { arguments = bundleOf(CouponMainFragment.ARG_ACTION to action) })
                .commitNow()
        }
    }
}
