/*
 * Receives the confirmation dialog's answer. Nothing happens when the user declines, or when kind
 * is anything but 1.
 */
package com.google.android.exoplayer2.ui

import app.coupon.detail.CouponDetailView2
import coupondialog.CouponDialogHelper

/**
 * The app's own answer of a coupon detail's confirmation (under a library package name): kind 1,
 * using a store coupon shown in the app, opens its store use once confirmed.
 */
class f_2(private val view: CouponDetailView2, private val kind: Int) : CouponDialogHelper.ConfirmCallback {
    override fun onConfirmResult(confirmed: Boolean) {
        if (kind == 1 && confirmed) view.openOfflineUse()
    }
}
