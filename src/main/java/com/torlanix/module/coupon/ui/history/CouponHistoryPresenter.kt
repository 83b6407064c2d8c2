/*
 * Fills a list adapter with the member's used or expired coupons, loaded in a coroutine bound to
 * the given LifecycleOwner. Every card action opens the same coupon dialog, marked as coming from
 * history. The second constructor wraps the list page's adapter factory, so both pages can use one
 * factory.
 */
package com.torlanix.module.coupon.ui.history

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coupon.model.CountProvider
import app.coupon.model.CouponActionWithInfo
import app.coupon.model.CouponUserAction
import app.coupon.model.FourCountProvider
import app.vallelor.Coupon2
import com.torlanix.module.coupon.service.CouponDetailFactory
import com.torlanix.module.coupon.ui.list.CouponListPresenter
import coupon.list2.CouponListAdapter
import coupon2.CouponTicketParser
import coupondialog.ECouponDialog
import couponaction.CouponAction
import kotlinx.coroutines.launch
import presenter.CouponPresenter
import query.CouponListQuery2
import reporting.ErrorReporter
import java.util.Date

/** The member's coupon history: the coupons used or expired, newest use last; a ticket opens its coupon. */
class CouponHistoryPresenter(private val activity: Activity, adapterFactory: CouponHistoryAdapterFactory) {
    /** Makes the history's adapter. */
    fun interface CouponHistoryAdapterFactory {
        fun create(): CouponListAdapter
    }

    /**
     * Adapts a CouponListAdapterFactory into this page's factory by delegating create.
     */
    constructor(activity: Activity, listFactory: CouponListPresenter.CouponListAdapterFactory) :
        this(activity, CouponHistoryAdapterFactory { listFactory.create() })

    val adapter: CouponListAdapter = adapterFactory.create().also {
        // One action serves collect, use and no-action cards, passing the coupon's id and member
        // copy id to the dialog.
        val open = CouponAction { item -> ECouponDialog.create(item.coupon.couponId, item.coupon.memberECouponId, FROM_HISTORY).navigate(activity, null) }
        it.collectAction = open
        it.useAction = open
        it.noAction = open
    }

    /**
     * Shared by every row built in load.
     */
    private val parser = CouponTicketParser(activity)
    private val couponPresenter = CouponPresenter()

    fun load(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            val now = Date()
            // All coupons use one now; only USED and EXPIRED statuses stay, each wrapped with
            // NoAction.
            val items: List<CountProvider> = try {
                couponPresenter.memberCoupons(CouponListQuery2(), CouponPresenter.Page())
                    .map { CouponDetailFactory().create(it, now) }
                    .filter { it.status == Coupon2.Status.USED || it.status == Coupon2.Status.EXPIRED }
                    .map { CouponActionWithInfo(CouponUserAction.NoAction, it, parser) }
            } catch (e: Exception) {
                // Any failure is reported and counts as no coupons, so the page still shows its
                // empty row.
                ErrorReporter.report(e)
                emptyList()
            }
            // An empty result becomes a single FourCountProvider row; since the items are replaced
            // wholesale, the whole list is redrawn.
            adapter.items = items.ifEmpty { listOf(FourCountProvider()) }
            adapter.notifyDataSetChanged()
        }
    }

    private companion object {
        /**
         * Passed to the dialog as the page that opened it.
         */
        const val FROM_HISTORY = "arg_from_coupon_history"
    }
}
