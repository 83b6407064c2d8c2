/*
 * Shows one coupon and the products it applies to in a two-column grid, driven by a
 * CouponProductPresenter that answers through the CouponProductView methods. onCreateView builds
 * the coupon graph's component, takes the presenter and view model from it and makes itself the
 * presenter's view. Each onResume then asks for the coupon detail again. Every answer that changes
 * rows ends in render, which rebuilds the items list shared with the CouponProductAdapter and then
 * notifies the adapter. The fragment is also the adapter's callback, turning row taps into
 * navigation, collecting, sharing or scrolling.
 */
package com.torlanix.module.coupon.ui.product

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import app.coupon.presenter.CategoryTreeItemModel
import app.coupon.presenter.CollectAction
import app.coupon.presenter.CouponBottomButtonClickListener
import app.coupon.presenter.CouponDismissListener
import app.coupon.offlineuse.DialogActionHandler
import com.torlanix.module.login.fragments.LoginRegisterFragment
import app.coupon.presenter.ECouponPurchaseListener
import app.coupon.presenter.FragmentDialogActionListener
import app.coupon.presenter.FragmentDialogListener
import app.coupon.presenter.ShareECouponAction
import app.coupon.presenter.CouponProductItem
import app.coupon.presenter.CouponProductItemWithDefaults
import app.coupon.presenter.CouponProductPresenter
import app.coupon.presenter.CouponProductView
import app.coupon.presenter.DataListItem
import app.coupon.presenter.ListItem
import app.coupon.presenter.ProductSpanSizeLookup
import app.coupon.presenter.loadProductListWithDefaults
import app.singleton.CouponAppComponent
import app.singleton.CouponProductBuilder
import app.singleton.CouponProductComponent
import app.singleton.ServiceHolder
import app.vallelor.Coupon2
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.nineyirouter.RouterHelper
import item.ItemData
import member.FeatureFlags
import routes.RouteNames
import rx.CompositeDisposableHelper

/**
 * A coupon and the products it is used on (route CouponProductFragment, extra couponId): its
 * ticket with the collect button, the categories of its products and the products, page by page;
 * a coupon not published yet or expired shows its status instead. Its presenter and view model come
 * from the coupon graph's CouponProductComponent.
 */
class CouponProductFragment : LoginRegisterFragment(), CouponProductView, CouponProductAdapter.CouponProductCallback, CouponItemHandler {
    /**
     * The same list object the adapter reads. render rewrites it in place, and the adapter sees
     * each change only through the notify that follows.
     */
    val items = mutableListOf<ListItem<*>>()

    /** Set when a dialog's choice leaves the page for another (DialogChoiceListener's case 0). */
    var isNavigatingAway = false
    private lateinit var presenter: CouponProductPresenter
    private lateinit var list: RecyclerView
    private lateinit var loading: ProgressBar
    private val disposables = CompositeDisposableHelper()
    private val countdown = CountdownObserver()
    /**
     * The coupon the ticket row shows. Null drops that row, and both stateTexts and the adapter's
     * status button then treat the coupon as not loaded.
     */
    var coupon: Coupon2? = null
    /**
     * The coupon's categories; empty hides the category row.
     */
    private var categories: List<Category> = emptyList()
    private lateinit var viewModel: CouponProductViewModel

    /**
     * Reads the couponId argument as a long first and, if that gives 0, as a numeric string:
     * "1024" gives 1024. A missing value, an unparsable string or no arguments give 0.
     */
    val couponId: Long
        get() = arguments?.let { it.getLong("couponId").takeIf { id -> id != 0L } ?: it.getString("couponId")?.toLongOrNull() } ?: 0L

    /** Asks a signed-out visitor to sign in before collecting. */
    val loginDialog: AlertDialog by lazy {
        // Built on its first show and reused afterwards; its sign-in button goes to
        // DialogActionHandler case 1 and its cancel to CouponDismissListener.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_login_to_collect)
            .setPositiveButton(R.string.coupon_product_login, DialogActionHandler(this, 1))
            .setNegativeButton(android.R.string.cancel, CouponDismissListener(this))
            .create()
    }

    fun getPresenter(): CouponProductPresenter = presenter

    fun presenter(): CouponProductPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The builder only gathers the component's inputs: the disposables, the coupon id as
        // product id, the shop id, the "from" argument as title, and this fragment as owner of
        // both the view model and the lifecycle.
        val builder = CouponProductBuilder().apply {
            loadingProvider = disposables
            productId = couponId
            brandId = AppConfig.getShopId().toLong()
            title = arguments?.getString("from").orEmpty()
            viewModelOwner = this@CouponProductFragment
            lifecycleOwner = this@CouponProductFragment
        }
        // Needs ServiceHolder.component to be a CouponAppComponent; any other kind fails the cast
        // here.
        val component = CouponProductComponent(
            (ServiceHolder.component as CouponAppComponent).couponAppComponent,
            builder.loadingProvider, builder.productId, builder.brandId, builder.title, builder.viewModelOwner, builder.lifecycleOwner,
        )
        presenter = component.presenterProvider.get()
        viewModel = component.viewModelProvider.get()
        // The view is set before onResume's first load, because every answer comes back through
        // this fragment.
        presenter.view = this
        list = RecyclerView(context).apply {
            // Two spans across; ProductSpanSizeLookup decides how many spans each row takes.
            layoutManager = GridLayoutManager(context, 2).apply { spanSizeLookup = ProductSpanSizeLookup(this@CouponProductFragment) }
            adapter = CouponProductAdapter(this@CouponProductFragment, countdown, items)
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
        }
        loading = ProgressBar(context)
        // The progress bar sits centred over the list rather than replacing it, so rows stay
        // visible while loading.
        return FrameLayout(context).apply {
            addView(list)
            addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads again on every resume, not just the first, with false as its argument.
        presenter.loadCouponDetail(false)
    }

    override fun onDestroyView() {
        // Clears the disposables given to the builder as its loading provider before the view goes
        // away.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Rebuilds rows in a fixed order: the ticket if there is a coupon, then the category row, then
     * the given products or status row.
     */
    private fun render(products: List<ListItem<*>>) {
        items.clear()
        coupon?.let { items.add(CouponProductItem(it)) }
        // The category row appears only alongside at least one product row, so a page showing just
        // a status row never has a filter.
        if (categories.isNotEmpty() && products.any { it is DataListItem }) {
            // The root item has id 0 and no name. Its count is the view model's total and its
            // children are the categories: three categories and a total of 57 give a row counting
            // 57 over three names.
            items.add(CategoryTreeItemModel(CategoryTreeItem(0, "", viewModel.totalCount, categories.map { CategoryTreeItem(it.categoryId, it.name) })))
        }
        items.addAll(products)
        list.adapter?.notifyDataSetChanged()
    }

    /**
     * The rows render keeps when only the coupon, the categories or the count change: product rows
     * and the status row. The ticket and category rows are rebuilt from fields each time.
     */
    private fun products(): List<ListItem<*>> = items.filter { it is DataListItem || it is CouponProductItemWithDefaults }

    // The presenter's calls.
    override fun showLoading() { loading.visibility = View.VISIBLE }
    override fun hideLoading() { loading.visibility = View.GONE }
    override fun setMemberCollectionIds(ids: List<String>) = Unit
    override fun showCoupon(coupon: Coupon2) { this.coupon = coupon; render(products()) }
    override fun showCouponDetail(coupon: Coupon2) { activity?.title = coupon.title }
    override fun showCouponItem(it: Coupon2) = showCoupon(it)
    override fun showCollectedCoupon(coupon: Coupon2) = showCoupon(coupon)
    /**
     * Replaces every product row with a status row for this coupon; the ticket still shows if a
     * coupon is held.
     */
    override fun showCouponStatus(coupon: Coupon2) = render(listOf(CouponProductItemWithDefaults(coupon)))
    /**
     * Clearing the coupon drops the ticket row and makes stateTexts report the empty text.
     */
    override fun showCouponEmpty() { coupon = null; render(listOf(CouponProductItemWithDefaults())) }
    override fun showEmpty() = showCouponEmpty()
    override fun showCategories(category: List<Category>?) {
        categories = category.orEmpty()
        // New categories restart paging at page 1 and load the first 20 products.
        viewModel.page = 1
        loadProductListWithDefaults(presenter, viewModel.page, PAGE_SIZE, true, 0)
    }
    override fun showCategory(category: Category) = showCategories(listOf(category))
    override fun showSelectedCategory(category: Category) = Unit
    override fun hideCategories() { categories = emptyList(); render(products()) }
    override fun showCategoryIds(categories: List<String>?) = Unit
    override fun setFilterVisible(isV5: Boolean) = Unit
    override fun showProductList(products: List<ItemData>, clear: Boolean) {
        val rows = products.map { DataListItem(it) }
        // A cleared load replaces the product rows. An append keeps the current product rows,
        // drops any status row and adds the new rows after them: 20 held and 20 received give 40.
        render(if (clear) rows else products().filterIsInstance<DataListItem>() + rows)
    }
    /**
     * The append flag is the reverse of clear; a null list and null entries are dropped.
     */
    override fun showItems(items: MutableList<ItemData?>?, append: Boolean) = showProductList(items.orEmpty().filterNotNull(), !append)
    /**
     * The view model keeps the total, and the re-render makes the category row show it.
     */
    override fun setTotalCount(count: Int) { viewModel.totalCount = count; render(products()) }
    override fun showCount(count: Int) = setTotalCount(count)
    override fun showGiftMessage(note: String?) = showMessage(note.orEmpty())
    /**
     * Empty text shows nothing, so null notes, messages and codes stay silent.
     */
    override fun showMessage(message: String) { if (message.isNotEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show() }
    override fun showErrorMessage(message: String?) = showMessage(message.orEmpty())
    /** A coupon used by a code, on paper or scanned at the store: where the member finds it, once on the page. */
    override fun showMemberCouponHint() {
        if (memberCouponHint != null) return
        memberCouponHint = AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_product_member_coupon_hint)
            .setPositiveButton(R.string.coupon_product_my_coupons, FragmentDialogActionListener(this, 0))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private var memberCouponHint: AlertDialog? = null
    override fun showOrderCoupon() = Unit
    override fun updateCollectButton() { list.adapter?.notifyDataSetChanged() }
    override fun updateCollectState() = updateCollectButton()
    /**
     * Shows a bare status row only when none is present, so an error never replaces a status
     * already shown. It also removes any product rows.
     */
    override fun showErrorState() { if (items.none { it is CouponProductItemWithDefaults }) render(listOf(CouponProductItemWithDefaults())) }
    override fun showError() = showErrorState()
    override fun showCouponContent() = Unit
    override fun showCollecting() = showLoading()
    override fun showStoreName(storeName: String) = showMessage(storeName)
    override fun onCollectSuccess() = showMessage(getString(R.string.coupon_product_collected))
    override fun showSuccess() = onCollectSuccess()
    override fun showCouponCode(code: String?) = showMessage(code.orEmpty())
    override fun showCollectError(e: CollectCouponException?) {
        AlertDialog.Builder(requireContext())
            .setMessage(e?.displayMessage?.takeIf { it.isNotEmpty() } ?: getString(R.string.ecoupon_get_fail_title))
            .setPositiveButton(android.R.string.ok, FragmentDialogListener(this, 0))
            .show()
    }
    override fun showShareLoading() = showLoading()
    override fun hideShareLoading() = hideLoading()
    override fun showLoginDialog() = loginDialog.show()
    override fun showEmptyState() = showCouponEmpty()
    override fun hideEmptyState() = Unit
    override fun dismissDialog() = Unit
    override fun refresh() = presenter.loadCouponDetail(false)
    override fun onRetry() = refresh()
    /**
     * Goes back through the activity's back dispatcher; with no activity nothing happens.
     */
    override fun onBack() { activity?.onBackPressedDispatcher?.onBackPressed() }
    override fun scrollToTop() = list.scrollToPosition(0)

    // The rows' taps.
    override fun onCouponClick(coupon: Coupon2) {
        // Opens the coupon detail route with this coupon's id as its couponId extra.
        RouterHelper.build(RouteNames.routingECouponDetailActivity)
            .also { it.extras = bundleOf("couponId" to coupon.couponId) }
            .navigate(requireContext(), null)
    }

    override fun onShareClick() = ShareECouponAction(this, requireActivity()).onAction()

    override fun onCouponAction(coupon: Coupon2) =
        CouponBottomButtonClickListener(CollectAction.COLLECT, this, coupon).onClick(list)

    /**
     * A category tap only scrolls the list back to its first row.
     */
    override fun onCategoryClick(item: CategoryTreeItem) = scrollToTop()

    override fun onFilterClick() = scrollToTop()

    /** What opened the page: the cart's e-coupons, a coupon's detail... */
    val navigationSource: String? get() = arguments?.getString("from")

    /**
     * Hands the product to ECouponPurchaseListener with no view and position 0.
     */
    override fun onProductClick(item: ItemData) = ECouponPurchaseListener(this, item).onClick(null, 0)

    /**
     * Cases are checked in order. A coupon that is not COLLECTABLE, or that costs points
     * (exchangePoint 50, say), gets no button. A collectable, free coupon reads collect when
     * signed in and the sign-in prompt otherwise.
     */
    override fun actionText(coupon: Coupon2): String? = when {
        coupon.status != Coupon2.Status.COLLECTABLE || coupon.exchangePoint > 0 -> null
        FeatureFlags.isLoggedIn() -> getString(R.string.coupon_collect)
        else -> getString(R.string.coupon_login_to_collect)
    }

    /**
     * Checked in order, so the first match wins. No held coupon gives the empty text even for an
     * expired coupon. PRE_LOAD gives the error text. Expired and not-yet-published coupons each
     * get a title plus the no-products subtitle. Anything else gets only the no-products title.
     */
    override fun stateTexts(coupon: Coupon2): Pair<String, String> = when {
        this.coupon == null -> getString(R.string.coupon_detail_empty) to ""
        coupon.status == Coupon2.Status.PRE_LOAD -> getString(R.string.coupon_detail_error) to ""
        coupon.isExpired -> getString(R.string.coupon_status_expired) to getString(R.string.coupon_product_none)
        !coupon.isPublished -> getString(R.string.coupon_status_not_started) to getString(R.string.coupon_product_none)
        else -> getString(R.string.coupon_product_none) to ""
    }

    private companion object {
        /**
         * Products asked for per page.
         */
        const val PAGE_SIZE = 20
    }
}
