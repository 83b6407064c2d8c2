/*
 * Loads the member's coupons, keeps those still usable, and pushes them to ProductListLayout as
 * Use tickets. It loads on resume and whenever couponService.updates emits. Every subscription
 * goes into disposables, so clearing it stops both the update listener and any load in flight.
 */
package couponlist

import app.coupon.model.CountProvider
import app.coupon.model.CouponActionWithInfo
import app.coupon.model.CouponUserAction
import app.ui.list.ResumeListener
import app.vallelor.Coupon2
import com.torlanix.base.config.CouponType
import com.torlanix.module.coupon.service.CouponDetailFactory
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.CouponService
import coupon2.CouponTicketParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.rx2.rxSingle
import presenter.CouponPresenter
import query.CouponListQuery2
import reporting.ErrorReporter
import java.util.Date
import com.torlanix.data.model.ecoupon.v2.CouponType as ListType

/**
 * The member's coupons of one type that are still to be used, shown by layout; they load again
 * whenever the member's coupons change (a coupon taken by its code).
 */
class ProductListPresenter(
    @Suppress("unused") private val repository: CouponRepository,
    private val layout: ProductListLayout,
    @JvmField val disposables: CompositeDisposable,
    private val couponType: CouponType,
    couponService: CouponService,
) : ResumeListener {
    /**
     * Ticket texts come from the layout's context.
     */
    private val parser = CouponTicketParser(layout.context)

    init {
        // Subscribed once, at construction; each emission triggers a full reload on the main
        // thread.
        disposables.add(couponService.updates.observeOn(AndroidSchedulers.mainThread()).subscribe { load() })
    }

    /** Loads the coupons again when the list's screen comes back. */
    override fun onResume() = load()

    fun load() {
        layout.showProgress()
        // GIFT_COUPON asks for Gift; every other type asks for All.
        val type = if (couponType == CouponType.GIFT_COUPON) ListType.Gift else ListType.All
        // Progress hides on success and on failure; a failure is reported and sets an empty list,
        // which the layout shows as its single empty row.
        disposables.add(
            rxSingle { CouponPresenter().memberCoupons(CouponListQuery2(type = type), CouponPresenter.Page()) }
                .map { coupons ->
                    val now = Date()
                    // One Date serves the whole batch, so every status is judged against the same
                    // moment. Only COLLECTED and BEFORE_USE_TIME pass: of a used, an expired and a
                    // collected coupon, only the collected one shows.
                    coupons.map { CouponDetailFactory().create(it, now) }
                        .filter { it.status == Coupon2.Status.COLLECTED || it.status == Coupon2.Status.BEFORE_USE_TIME }
                        .map<Coupon2, CountProvider> { CouponActionWithInfo(CouponUserAction.Use, it, parser) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { layout.hideProgress() }
                .subscribe({ layout.setItems(ArrayList(it)) }, { ErrorReporter.report(it); layout.setItems(ArrayList<CountProvider>()) }),
        )
    }
}
