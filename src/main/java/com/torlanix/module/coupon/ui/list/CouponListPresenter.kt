/*
 * load fetches the shop's or the member's coupons through CouponPresenter in the activity's
 * lifecycle scope and replaces the adapter's items. Card actions call collect or open; collect
 * posts to the coupon API over RxJava, then reloads and runs the coupon's code through
 * CouponStatusMapper. The tab of the last load is kept, so reloads after collecting stay on the
 * same page. updateCoupon and removeCoupon change single cards and leave the other rows as they
 * are. Each Rx subscription is disposed when the activity is destroyed.
 */
package com.torlanix.module.coupon.ui.list

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.coupon.model.CountProvider
import app.coupon.model.CouponActionWithInfo
import app.coupon.model.CouponUserAction
import app.coupon.model.FourCountProvider
import app.handlers.FlowableComposer
import app.handlers.IdManager
import app.presenter.AppScheme
import app.coupon.ui.CouponErrorMapper
import app.vallelor.Coupon2
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CollectCouponResultParser
import com.torlanix.module.coupon.service.CouponDetailFactory
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.list2.CouponListAdapter
import coupon.list2.CouponListViewModel
import coupon.list2.CouponStatusMapper
import com.torlanix.module.coupon.service.CouponService
import io.reactivex.Flowable
import coupon.service.CouponAnalytics
import coupon2.CouponTicketParser
import coupondialog.ECouponDialog
import couponaction.CouponAction
import kotlinx.coroutines.launch
import member.FeatureFlags
import n5.ToastHelper
import presenter.CouponPresenter
import query.CouponListQuery2
import reporting.ErrorReporter
import resources.CouponStrings
import routes.RouteNames
import java.util.Date

/**
 * The coupon list pages: the shop's coupons, each to collect (or to use once held), and the
 * member's coupons to use. Collecting asks a signed-out visitor to sign in; a ticket opens the
 * coupon's detail.
 */
class CouponListPresenter(
    private val activity: FragmentActivity,
    private val analytics: CouponAnalytics,
    private val couponPresenter: CouponPresenter,
    adapterFactory: CouponListAdapterFactory,
    couponService: CouponService,
    config: com.torlanix.base.config.CouponType,
) {
    /** Makes the list's adapter. */
    fun interface CouponListAdapterFactory {
        fun create(): CouponListAdapter
    }

    /**
     * Collect cards call collect; use and no-action cards both open the coupon's dialog.
     */
    val adapter: CouponListAdapter = adapterFactory.create().also {
        it.collectAction = CouponAction(::collect)
        it.useAction = CouponAction(::open)
        it.noAction = CouponAction(::open)
    }

    /** The page's loading state (its coupon-code header's), which setLoading switches. */
    var loadingState: androidx.compose.runtime.MutableState<Boolean>? = null

    fun setLoading(loading: Boolean) {
        // While no loading state is set, this does nothing.
        loadingState?.value = loading
    }

    private val parser = CouponTicketParser(activity)
    private val factory = CouponDetailFactory()
    private val errors = CouponErrorMapper()
    /**
     * The tab of the latest load; collect reloads this tab.
     */
    private var tab = AppScheme.CouponList

    /** What CouponStatusMapper reads of the list: its rows, its cards (this), the service and type. */
    val viewModel = CouponListViewModel(this, couponService, config)

    /** Loads the page of tab, then runs loaded; a failed load shows the empty row. */
    fun load(tab: AppScheme, type: CouponType = CouponType.All, loaded: () -> Unit = {}) {
        // Stored before the coroutine starts, so a collect that finishes later reloads this tab.
        this.tab = tab
        activity.lifecycleScope.launch {
            val items: List<CountProvider> = try {
                val query = CouponListQuery2(type = type)
                val now = Date()
                // On CouponList a shop coupon the member already holds gets Use; any other gets
                // Collect.
                if (tab == AppScheme.CouponList) {
                    couponPresenter.shopCoupons(query, CouponPresenter.Page()).map { factory.create(it, now) }
                        .map { CouponActionWithInfo(if (it.isCollected) CouponUserAction.Use else CouponUserAction.Collect, it, parser) }
                } else {
                    // Other tabs keep only member coupons that are COLLECTED or BEFORE_USE_TIME,
                    // all as Use, so used and expired ones are left out.
                    couponPresenter.memberCoupons(query, CouponPresenter.Page()).map { factory.create(it, now) }
                        .filter { it.status == Coupon2.Status.COLLECTED || it.status == Coupon2.Status.BEFORE_USE_TIME }
                        .map { CouponActionWithInfo(CouponUserAction.Use, it, parser) }
                }
            } catch (e: Exception) {
                // The error is mapped by tab before it is reported, and the failure counts as an
                // empty list.
                ErrorReporter.report(if (tab == AppScheme.CouponList) errors.errorMapper004(e) else errors.errorMapper005(e))
                emptyList()
            }
            // An empty result becomes one FourCountProvider row, and the whole list is redrawn.
            adapter.items = items.ifEmpty { listOf(FourCountProvider()) }
            adapter.notifyDataSetChanged()
            // loaded runs after the adapter is refreshed, even after a failed load, so showStatus
            // searches the new items.
            loaded()
        }
    }

    /**
     * Collects the ticket's coupon for the signed-in member, then loads the page again and runs the
     * coupon's code through CouponStatusMapper, which shows its card anew (a relative-date coupon's
     * once its status list is back).
     */
    fun collect(item: CouponActionWithInfo) {
        val context = activity
        // A signed-out visitor is sent to sign-in, and nothing is collected.
        if (!FeatureFlags.isLoggedIn()) {
            RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
            return
        }
        // Logs the localized collect text as the analytics event.
        analytics.log(context.getString(CouponStrings.coupon_collect))
        // A fresh IdManager supplies the guid sent with this request.
        val ids = IdManager()
        // Sends the coupon id, the guid, CHANNEL_APP and "All"; CollectCouponResultParser turns
        // the raw result into MemberCouponSetupReturnData or throws.
        val disposable = FlowableComposer.compose(
            TorlaNixApiClient.instance.eCouponService.setMemberECouponByECouponId(item.coupon.couponId, ids.guid, CHANNEL_APP, "All"),
        )
            .map { CollectCouponResultParser.INSTANCE(it) }
            .subscribe({ data: MemberCouponSetupReturnData ->
                ToastHelper.showToast(context, data.message.orEmpty())
                // The server's message is toasted (empty if null), then this tab reloads, and once
                // it has loaded the coupon's status steps run by its id.
                load(tab) { showStatus(item.coupon.id) }
            }, { error ->
                val message = (error as? CollectCouponException)?.displayMessage ?: context.getString(CouponStrings.ecoupon_get_fail_title)
                // The dialog has only an OK button, which closes it.
                AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
            })
        // Disposed when the activity is destroyed, so no callback runs afterwards.
        activity.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) = disposable.dispose()
        })
    }

    /** Runs the code of the coupon of couponId through the list's status steps; its card shows each result. */
    private fun showStatus(couponId: Long) {
        // Looks the coupon up among the reloaded items; if the reload no longer holds it, nothing
        // runs.
        val coupon = adapter.items.filterIsInstance<CouponActionWithInfo>().firstOrNull { it.coupon.id == couponId }?.coupon ?: return
        // A null code is sent as an empty text.
        val code = coupon.couponCode.orEmpty()
        // The code goes through a CouponStatusMapper made for this list and coupon, its result
        // cast to a Flowable and concatenated so emissions arrive in order. Each emission calls
        // updateCoupon only if the coupon is collected; errors go to ErrorReporter.
        val disposable = Flowable.just<Any>(code).concatMap { CouponStatusMapper(viewModel, couponId).apply(it) as Flowable<*> }
            .subscribe({ if (coupon.isCollected) updateCoupon(coupon, code) }, ErrorReporter::report)
        // Disposed with the activity, like the collect request.
        activity.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) = disposable.dispose()
        })
    }

    /** Shows the card of coupon, with its collected copy's code, anew, to use. */
    fun updateCoupon(coupon: Coupon2, code: String) {
        // The code is set on the coupon object before its row is rebuilt.
        coupon.couponCode = code
        // Matches by id among action rows; -1 means there is no card, and nothing changes.
        val index = adapter.items.indexOfFirst { it is CouponActionWithInfo && it.coupon.id == coupon.id }
        if (index < 0) return
        // A copy of the items with that one row replaced by a Use row.
        adapter.items = adapter.items.toMutableList().also { it[index] = CouponActionWithInfo(CouponUserAction.Use, coupon, parser) }
        // Adapter positions run one ahead of items (item 0 is position 1), so the notice is offset
        // by one.
        adapter.notifyItemChanged(index + 1)
    }

    /** Takes out the card of the copy of code, no longer the member's. */
    fun removeCoupon(code: String) {
        // The first action row with this code is taken out; with no match, nothing changes.
        val index = adapter.items.indexOfFirst { it is CouponActionWithInfo && it.coupon.couponCode == code }
        if (index < 0) return
        // The items are replaced by a copy without that row.
        adapter.items = adapter.items.toMutableList().also { it.removeAt(index) }
        // The same one-position offset as in updateCoupon.
        adapter.notifyItemRemoved(index + 1)
    }

    /** Opens the ticket's coupon. */
    fun open(item: CouponActionWithInfo) {
        // Passes the coupon id and the member copy id, marked as coming from the list.
        ECouponDialog.create(item.coupon.couponId, item.coupon.memberECouponId, FROM_LIST).navigate(activity, null)
    }

    private companion object {
        /**
         * Sent as the channel with each collect request.
         */
        const val CHANNEL_APP = 1
        /**
         * Passed to the dialog as the page that opened it.
         */
        const val FROM_LIST = "arg_from_coupon_list"
    }
}
