/*
 * Bundles the presenter, coupon service and coupon type that the collect steps need, and reads the
 * rows straight from the presenter's adapter.
 */
package coupon.list2

import com.torlanix.base.config.CouponType
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.list.CouponListPresenter
import couponlistitem.CouponListItem

/**
 * What the coupon list's collect steps work on: the list's rows, its cards (the presenter, which
 * shows a coupon's card anew or takes it out), the coupon service and the list's coupon type.
 */
class CouponListViewModel(
    val presenter: CouponListPresenter,
    val couponService: CouponService,
    val config: CouponType,
) {
    /**
     * Read anew on each access, so it gives the adapter's items at that moment; null when those
     * are null.
     */
    val couponItems: List<CouponListItem>? get() = presenter.adapter.items
}
