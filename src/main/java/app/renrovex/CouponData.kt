/*
 * Concrete coupon offers each carry only the data their dialog needs, and each sits under one of
 * four abstract kinds. Code that branches on the kind, not on the concrete class, chooses where
 * the dialog's button leads.
 */
package app.renrovex

import app.coupon2.CouponCheckData
import com.torlanix.data.model.ecoupon.ECouponDetail

/**
 * A coupon the main screen offers the member in a dialog when the action queue reaches it. Its
 * kind says where the dialog's button leads: ECoupon to the e-coupon list, Coupon and Other to a
 * coupon's detail, Link to a shared coupon.
 */
sealed class CouponData {
    /**
     * An offer's kind comes from the class it extends, not from its name: ECouponDrawOut extends
     * Coupon.
     */
    abstract class ECoupon : CouponData()
    abstract class Coupon : CouponData()
    abstract class Other : CouponData()
    abstract class Link : CouponData()

    /** The shop's gift for a first download of the app, taken by signing in. */
    class FirstDownload : Other()

    /** count e-coupons given to the member, detail the first of them. */
    class ECouponDownload(val detail: ECouponDetail?, val count: Int) : ECoupon()

    /** A coupon of the shop's coupon feed given to the member. */
    class CouponDownload(val checkData: CouponCheckData?) : Coupon()

    /** An e-coupon drawn for the member. */
    class ECouponDrawOut(val detail: ECouponDetail?) : Coupon()
}
