/*
 * A FrameLayout that implements ProductListView: the presenter calls showProgress, setItems and
 * hideProgress, and the layout hands rows to its CouponAdapter. setupAdapter must run before
 * setItems or showCoupons, because without an adapter those calls return without doing anything.
 * Every ticket action, whatever its kind, opens the coupon's detail route.
 */
package couponlist

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.CountProvider
import app.coupon.model.FourCountProvider
import app.ui.list.ProductListView
import app.ui.list.ResumeListener
import com.torlanix.base.config.FragmentType
import coupon.service.CouponAnalytics
import coupondialog.ECouponDialog
import couponaction.CouponAction
import couponredeem.CouponAdapter

/**
 * The member's coupons page's list: the code field and the coupons still to be used, each opening
 * its coupon; with none, a tap on the empty row goes to the shop's coupons.
 */
class ProductListLayout(context: Context, @JvmField val analytics: CouponAnalytics) : FrameLayout(context), ProductListView {
    /**
     * A vertical linear list.
     */
    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    /** Shows while the coupons load. */
    val progressBar = ProgressBar(context).apply { visibility = View.GONE }
    /**
     * Only setFragmentType writes it.
     */
    var fragmentType = FragmentType.MyCoupon
        private set
    private var adapter: CouponAdapter? = null
    /** What a tap on the empty row does (my coupons: to the coupon list tab). */
    private var emptyClickListener: View.OnClickListener? = null
    private var presenter: ResumeListener? = null

    init {
        addView(recyclerView)
        // Added after the list so it draws on top of it, centred.
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    fun setEmptyClickListener(listener: View.OnClickListener) {
        emptyClickListener = listener
    }

    override fun setPresenter(presenter: ResumeListener) {
        this.presenter = presenter
    }

    override fun setFragmentType(type: FragmentType) {
        fragmentType = type
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /** Shows items, the coupons still to be used. */
    override fun setItems(items: ArrayList<*>) {
        // The cast is unchecked; items that are not CountProvider fail only when the adapter reads
        // them.
        @Suppress("UNCHECKED_CAST")
        showCoupons(items as List<CountProvider>)
    }

    fun setupAdapter(adapter: CouponAdapter) {
        this.adapter = adapter
        // One action serves use, no-action and collect taps, so each of them opens the detail,
        // with memberECouponId passed as the slave id.
        val open = CouponAction { item -> ECouponDialog.create(item.coupon.couponId, item.coupon.memberECouponId, FROM_MY_COUPONS).navigate(context, null) }
        adapter.list.useAction = open
        adapter.list.noAction = open
        adapter.list.collectAction = open
        // Looks up emptyClickListener at tap time, so a listener set after setupAdapter still
        // works; with none set, the tap does nothing.
        adapter.onEmptyClick = { emptyClickListener?.onClick(this) }
        recyclerView.adapter = adapter
    }

    fun showCoupons(items: List<CountProvider>) {
        val adapter = adapter ?: return
        // An empty list is replaced by a single FourCountProvider row, the empty row that the tap
        // above hangs on.
        adapter.list.items = items.ifEmpty { listOf(FourCountProvider()) }
        // The whole list is redrawn, with no diffing.
        adapter.notifyDataSetChanged()
    }

    private companion object {
        /**
         * Tells the detail screen it was opened from the member's coupons.
         */
        const val FROM_MY_COUPONS = "arg_from_my_coupon"
    }
}
