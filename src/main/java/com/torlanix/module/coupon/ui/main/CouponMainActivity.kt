/*
 * Hosts CouponMainFragment and acts as CouponListHost: a chosen tab becomes an action text that
 * the activity's CouponMainViewModel uses to update its tab state. On a fresh start it adds the
 * fragment at once, then in onPostCreate may pick the member's coupons tab.
 */
package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import coupon.main.CouponMainViewModel
import couponlist.CouponListHost
import couponpage.CouponPage
import couponstate.CollectedCouponTabAction
import resources.CouponStrings
import tabs.CouponTab

/**
 * The coupon screen (routes CouponMainActivity and CouponListActivity): its tabs in
 * CouponMainFragment. Extra page (couponListPage) opens the member's coupons for
 * CollectedCouponList (CollectedCouponTabAction), else the shop's coupons.
 */
class CouponMainActivity : AppCompatActivity(), CouponListHost {
    /** Shows tab in the coupon tabs. */
    override val onSelect: (CouponTab) -> Unit = { tab ->
        val action = when (tab) {
            // Each tab maps to its own action text; CouponList passes null.
            CouponTab.CollectedCouponList -> "myecoupon"
            CouponTab.History -> "ecouponhistory"
            CouponTab.CouponList -> null
        }
        ViewModelProvider(this)[CouponMainViewModel::class.java].updateTabState(action, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the title from a string resource.
        setTitle(CouponStrings.coupon_main_title)
        // Only on a fresh start; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, so the fragment exists before onPostCreate.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CouponMainFragment())
                .commitNow()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Once the tabs show, the member's coupons are chosen over the first tab.
        val page = intent.getStringExtra("page") ?: intent.getStringExtra("couponListPage")
        // Skipped after recreation, so the restored tab is kept; page must match the name
        // CollectedCouponList exactly.
        if (savedInstanceState == null && page == CouponPage.CollectedCouponList.name) CollectedCouponTabAction(this).invoke()
    }
}
