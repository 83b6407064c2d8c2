/*
 * Stand-in for the payments wallet SDK's confirm dialog, which no registry serves: only the members
 * the app calls. Its confirm button calls onConfirm, then closes it (app.coupon.presenter.CouponClickListener).
 */
package com.payments91app.sdk.wallet

import androidx.fragment.app.DialogFragment

open class WalletDialog : DialogFragment() {
    var onConfirm: (() -> Unit)? = null
}
