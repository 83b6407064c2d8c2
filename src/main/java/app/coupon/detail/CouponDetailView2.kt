package app.coupon.detail

/** The coupon detail page: reloads through its presenter and tracks that it was viewed. */
abstract class CouponDetailView2 {
    /** Loads the coupon again. */
    fun interface Presenter {
        fun reload()
    }

    @JvmField
    var presenter: Presenter? = null

    abstract fun trackDetailView()
}
