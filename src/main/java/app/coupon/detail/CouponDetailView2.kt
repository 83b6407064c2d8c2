/*
 * Builds the coupon detail page in code and fills it from a Coupon2. bindCoupon clears the page
 * and picks one renderer by the coupon's type, origin and state. That renderer calls back into the
 * add and set methods here to lay out the ticket, the titled sections and the buttons. Sections go
 * into one vertical list through addSection, and buttons go into a bar through addButton. The
 * presenter loads data and answers actions. Only one of the content, loading, empty and error
 * views shows at a time, starting with loading.
 */
package app.coupon.detail

import analytics.Analytics
import android.app.AlertDialog
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.brivanor.forgetcard.VerifyCodeExpiredClickListener
import app.coupon.model.CouponUserAction
import couponchannel.CouponChannel
import app.coupon.ui.WithInfoAnimationLambda
import app.thirdparty.auth.AppRepository
import app.vallelor.Coupon2
import com.torlanix.module.coupon.service.CouponDetailFactory
import com.torlanix.module.coupon.service.CouponFilter
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.nineyirouter.RouterHelper
import coupon.service.CouponAnalytics
import coupon2.CouponTicketParser
import member.FeatureFlags
import resources.CouponStrings
import routes.RouteNames
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The coupon detail page: the coupon's ticket, its sections (discount, periods, where it is used,
 * points, notices) and the buttons of what the member can do with it (collect, exchange for
 * points, use online or in a store, refund the points). Loading, empty and error states take the
 * whole page.
 */
class CouponDetailView2(@JvmField val activity: FragmentActivity?) : FrameLayout(activity!!), CouponDetailView {
    /**
     * Must be set by the creator before any load, because the error view's tap, refresh and the
     * point calls read it; reading it unset throws.
     */
    lateinit var presenter: CouponDetailPresenter

    /**
     * An empty coupon until bindCoupon stores the loaded one; every section and button reads this
     * field.
     */
    @JvmField
    var coupon: Coupon2 = Coupon2()

    var couponAnalytics: CouponAnalytics? = null
    /**
     * Compared with FROM_POINT_EXCHANGE in bindCoupon to choose the renderer.
     */
    var from: String? = null

    /** Whether the page shows its own toolbar; the binders set it. */
    var ifHaveToolbar = false

    val loadingView: View = ProgressBar(context)

    /** The page's progress over its content, while a call runs. */
    @JvmField val progressView: View = loadingView
    val emptyView: TextView = TextView(context).apply { setText(CouponStrings.coupon_detail_empty) }
    val errorView: TextView = TextView(context).apply {
        setText(CouponStrings.coupon_detail_error)
        // A tap on the error text loads the coupon again through the presenter.
        setOnClickListener { presenter.loadCouponDetail() }
    }
    /**
     * headerContainer takes the ticket, sections takes the titled texts and containerBar takes the
     * buttons; bindCoupon empties all three before each render.
     */
    val headerContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val sections = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val containerBar = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** The row of the page's buttons (a renderer hides it where the coupon has none). */
    @JvmField val buttonLayout: LinearLayout = containerBar

    /** The points exchange of a coupon not yet held (CouponDetailRedeemRenderer). */
    @JvmField val exchangeButton = Button(context)
    /**
     * Hidden at first and again on every bind; it shows only when a renderer asks for the exchange
     * button.
     */
    @JvmField val exchangeButtonLayout = LinearLayout(context).apply {
        addView(exchangeButton)
        visibility = GONE
    }

    /** The renderers' first three buttons of the bar: what the member can do first, then use in a store, then give it. */
    @JvmField var primaryButton: View = View(context)
    @JvmField var secondaryButton: View = View(context)
    @JvmField var tertiaryButton: View = View(context)

    /** Whether the current group of sections has one; a renderer clears it to start a new group. */
    @JvmField var hasSection = false

    /** Whether the coupon's period is titled as the time to collect it; a renderer clears it to title it the exchange period. */
    @JvmField var useTakePeriodTitle = true

    /** The page's own toolbar where ifHaveToolbar: the coupon's title, and back, which leaves the page. */
    val toolbar = Toolbar(context).apply {
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
        setNavigationOnClickListener(MultiTargetClickListener(activity!!, 0))
        visibility = GONE
    }

    /**
     * Stacks the toolbar, ticket, sections, button bar and exchange button in one scrolling
     * column, in that order.
     */
    val contentView = ScrollView(context).apply {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(headerContainer)
            addView(sections)
            addView(containerBar)
            addView(exchangeButtonLayout)
        })
    }
    /**
     * The ticket a renderer passes to addContentView, which sets it up from the coupon before
     * adding it.
     */
    val couponTicketView = CouponTicketView(context)

    val isOnline: Boolean get() = coupon.isOnline

    /**
     * Turns the coupon into the ticket's data and its status text.
     */
    private val parser = CouponTicketParser(context)

    /**
     * Adds the four state views to this frame and starts on loading, so no empty content shows
     * before the first bind.
     */
    init {
        listOf(contentView, loadingView, emptyView, errorView).forEach { addView(it) }
        showView(loadingView)
    }

    /** Shows view, one of the page's states, and hides the others. */
    fun showView(view: View) {
        // Compares by identity, so a view that is not one of the four hides all of them; for
        // example, showView(errorView) leaves only the error text visible.
        listOf(contentView, loadingView, emptyView, errorView).forEach { it.visibility = if (it === view) VISIBLE else GONE }
    }

    /** Shows coupon with the binder of its type. */
    fun bindCoupon(coupon: Coupon2) {
        this.coupon = coupon
        // Clears what the last render added. refresh binds again into the same views, so without
        // this step sections and buttons would pile up.
        headerContainer.removeAllViews()
        sections.removeAllViews()
        containerBar.removeAllViews()
        exchangeButtonLayout.visibility = GONE
        // Resets the flags renderers change, so each render starts a fresh group, titles the
        // period as collecting and hides the toolbar unless the renderer asks for it.
        hasSection = false
        useTakePeriodTitle = true
        ifHaveToolbar = false
        // Checked in order and the first match wins. Shipping and direct gift types come before
        // the point exchange origin, so a shipping coupon opened from the exchange list still gets
        // the shipping binder.
        val binder: CouponDetailRenderer = when {
            CouponDetailFactory.isShippingType(coupon.eCouponType) -> ShippingCouponBinder(this)
            CouponDetailFactory.isDirectGiftType(coupon.eCouponType) -> DirectGiftCouponBinder(this, true)
            // Opened from the point exchange list, whose rows exchange it: the detail alone, without buttons.
            from == FROM_POINT_EXCHANGE && coupon.exchangePoint > 0 -> AppRepository().also { it.presenter = this }
            // Not held yet, it is bought with points: the exchange button in place of the bar's.
            coupon.isPointExchange && !coupon.isCollected && coupon.status != Coupon2.Status.USED -> CouponDetailRedeemRenderer().also { it.couponDetailView = this }
            // Gift and custom coupons build the button bar first. The App channel then gets the
            // app renderer, and any other channel gets the offline one.
            coupon.isGift() || coupon.isECouponCustom() -> setRendererButtons(
                if (coupon.useChannel == CouponChannel.App) CouponDetailAppRenderer().also { it.couponDetailView = this }
                else CouponDetailOfflineRenderer().also { it.couponDetailView = this },
            )
            // First-download coupons also get the bar, with the use range renderer.
            coupon.isFirstDownload() -> setRendererButtons(CouponDetailUseRangeRenderer(this))
            else -> StandardCouponBinder(this)
        }
        // ifHaveToolbar is read only after this call, because the binder may set it while
        // rendering.
        binder.render(contentView)
        // The page's own toolbar stands in for the screen's action bar.
        toolbar.title = coupon.title
        toolbar.visibility = if (ifHaveToolbar) VISIBLE else GONE
        (activity as? AppCompatActivity)?.supportActionBar?.let { if (ifHaveToolbar) it.hide() else it.show() }
    }

    /** The bar's buttons for renderer, the coupon's first three as its primary, secondary and tertiary buttons. */
    private fun setRendererButtons(renderer: CouponDetailRenderer): CouponDetailRenderer {
        // Adds, in this order, at most one take button, then the online or in-store use buttons,
        // then transfer.
        setCouponBtn()
        if (coupon.isOnline) setBtnOnlineType() else setBtnOfflineType()
        // Takes the bar's first three children by position, and any missing one becomes a detached
        // view. For example, a held online-only transferable coupon gives use online, transfer and
        // a blank third.
        primaryButton = containerBar.getChildAt(0) ?: View(context)
        secondaryButton = containerBar.getChildAt(1) ?: View(context)
        tertiaryButton = containerBar.getChildAt(2) ?: View(context)
        return renderer
    }

    // The renderers' sections.

    /** Adds view above the sections; the coupon's ticket is set up with the coupon first. */
    fun addContentView(view: View) {
        // Only the ticket is set up here; any other view is added as it is.
        if (view === couponTicketView) {
            couponTicketView.setup(parser.parse(coupon, CouponUserAction.NoAction))
            // A coupon with a picture shows it large.
            couponTicketView.setOnTicketClick(if (coupon.imageUrl.isNullOrEmpty()) null else View.OnClickListener { CouponLargePictureAction(this).invoke() })
        }
        headerContainer.addView(view)
    }

    /** The store the coupon is taken at; with showDetail, a tap opens the store's page. */
    fun addStoreInfo(showDetail: Boolean) {
        // A coupon with no store adds nothing.
        val store = coupon.location ?: return
        // Joins whichever of the name and address are present on separate lines.
        addSection(listOfNotNull(store.name, store.address).joinToString("\n"), context.getString(CouponStrings.coupon_detail_store))
        // The tap goes on the last view in sections, which is the text addSection has just added.
        if (showDetail) sections.getChildAt(sections.childCount - 1).setOnClickListener(OpenStoreClickListener(this, 0))
    }

    /** The store's phone number. */
    fun addStoreContact(showCall: Boolean) {
        // A null phone number adds nothing, because addSection skips empty text.
        addSection(coupon.location?.tel, context.getString(CouponStrings.coupon_detail_store_phone))
    }

    fun addExchangePointSection() = setExchangePoint()

    /** How many are left. */
    fun addQuantityLimitSection() {
        // No section is added when none are left.
        if (coupon.remainingQuantity > 0) addSection(context.getString(CouponStrings.coupon_detail_left, coupon.remainingQuantity), context.getString(CouponStrings.coupon_detail_quantity))
    }

    fun addExchangePeriodSection() = setSelectCouponHeader()

    fun addUsePeriod() = setOnlineEcoucherInfo(isOnline)

    fun addMinPriceLimit() = setPostage()

    fun addLimitation() = setPostage()

    fun addUsablePlace(isOnline: Boolean) = setBor(coupon.isOnline)

    /** The branch stores it is used at: the coupon's store, or any of the shop's. */
    fun addBranchStore() {
        // Online-only coupons show no branch store.
        if (!coupon.isOffline) return
        addSection(coupon.location?.name ?: context.getString(CouponStrings.coupon_detail_any_store), context.getString(CouponStrings.coupon_detail_branch_store))
    }

    fun addNameSection() = addSection(coupon.title, context.getString(CouponStrings.coupon_detail_name))

    fun addDescriptionSection() = setMultiTitle()

    /** What exchanging points for it means. */
    fun addPointExchangeNotice() {
        // Only coupons with a point cost show the notice.
        if (coupon.exchangePoint > 0) addSection(context.getString(CouponStrings.coupon_detail_point_exchange_notice), context.getString(CouponStrings.detail_item_title_notice))
    }

    fun addUseRule() = addSection(context.getString(CouponStrings.coupon_detail_use_rule_content), context.getString(CouponStrings.coupon_detail_use_rule))

    /** The member tier the coupon is for: the shop gives none, so none shows. */
    fun addMemberTierLevel() = Unit

    /** The refund of the points a held coupon cost. */
    fun updateExchangePointButtons() = setCalBtnText()

    fun showOnlyChild(view: View) = showView(view)

    fun trackDetailView() {
        Analytics.getInstance().trackingScreenName(context.getString(CouponStrings.coupon_detail_title), false)
    }

    fun setCouponDetail(ticket: CouponTicketView) = addContentView(ticket)

    /** Where the coupon is used: online, in a store, or both. */
    fun setBor(isOnline: Boolean) {
        // A coupon usable both ways always shows both, whatever the argument says. Otherwise the
        // argument decides; for example, false shows the in-store text.
        val where = when {
            coupon.isOnline && coupon.isOffline -> CouponStrings.coupon_use_online_and_offline
            isOnline -> CouponStrings.coupon_use_online
            else -> CouponStrings.coupon_use_offline
        }
        addSection(context.getString(where), context.getString(CouponStrings.coupon_detail_use_channel))
    }

    /** The code a store scans, for a collected coupon used in stores. */
    fun setBarCode(isOnline: Boolean) {
        // Needs all three: use in a store, a coupon already held and a code.
        if (!isOnline && coupon.isCollected && coupon.hasCouponCode()) {
            addSection(coupon.couponCode, context.getString(CouponStrings.coupon_detail_code))
        }
    }

    fun setLogo() {
        // Puts the coupon's title on the activity, when there is one.
        activity?.title = coupon.title
    }

    fun setPrice() {
        addSection(CouponService.getDisplayText(context, coupon), context.getString(CouponStrings.coupon_detail_discount))
    }

    fun setMultiTitle() {
        addSection(coupon.description, context.getString(CouponStrings.coupon_detail_description))
    }

    fun setOnlineEcoucherInfo(isOnline: Boolean) {
        // Both ends are formatted by period.
        addSection(period(coupon.useStartDate.timeLong, coupon.useEndDate.timeLong), context.getString(CouponStrings.coupon_detail_use_period))
    }

    fun setSelectCouponHeader() {
        // The exchange title is used when the coupon costs points or a renderer has cleared
        // useTakePeriodTitle; otherwise the collect title is used.
        addSection(
            period(coupon.startDate.timeLong, coupon.endDate.timeLong),
            context.getString(if (coupon.exchangePoint > 0 || !useTakePeriodTitle) CouponStrings.coupon_detail_exchange_period else CouponStrings.coupon_detail_collect_period),
        )
    }

    /** The points it costs and those the member has. */
    fun setExchangePoint() {
        // Free coupons show no points section.
        if (coupon.exchangePoint <= 0) return
        // Printed as a whole number: toLong drops any fraction, so a balance of 320.7 reads 320.
        val cost = coupon.exchangePoint.toLong().toString()
        // A guest sees only the cost, because there is no balance to show.
        val text = if (FeatureFlags.isLoggedIn()) {
            context.getString(CouponStrings.coupon_detail_points_of_member, cost, getPoints().toLong().toString())
        } else {
            context.getString(CouponStrings.coupon_points, cost)
        }
        addSection(text, context.getString(CouponStrings.coupon_detail_points))
    }

    fun setPostage() {
        // Shipping coupons leave out the minimum price.
        if (CouponDetailFactory.isShippingType(coupon.eCouponType)) return
        if (coupon.minPrice > BigDecimal.ZERO) {
            // toPlainString keeps the amount out of exponent form; for example, 1E+3 reads 1000.
            addSection(context.getString(CouponStrings.coupon_detail_min_price, coupon.minPrice.toPlainString()), context.getString(CouponStrings.detail_item_title_limitation))
        }
    }

    fun setNoticeContainer(text: CharSequence?, title: String) = addSection(text, title)

    /** The button of a coupon not yet held: collect, log in, or why it can't be had (one bought with points: CouponDetailRedeemRenderer). */
    fun setCouponBtn() {
        // Held or used coupons get no take button, because the use and refund buttons cover them.
        if (coupon.isCollected || coupon.status == Coupon2.Status.USED) return
        when {
            // A coupon that is not collectable gets a disabled button with the parser's status
            // text, or a blank label when the parser gives none.
            coupon.status != Coupon2.Status.COLLECTABLE -> addButton(parser.statusText(coupon).orEmpty(), false) { CouponNoOpClickListener().onClick(this) }
            // Guests are sent to the login screen.
            !FeatureFlags.isLoggedIn() -> addButton(context.getString(CouponStrings.coupon_login_to_collect), true) {
                RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
            }
            else -> addButton(context.getString(CouponStrings.coupon_collect), true) { VerifyCodeExpiredClickListener(this, 1).onClick(this) }
        }
    }

    /** The refund of the points a held coupon cost, where the shop allows it. */
    fun setCalBtnText() {
        // Only a held coupon that cost points can be refunded.
        if (coupon.status != Coupon2.Status.COLLECTED || coupon.exchangePoint <= 0) return
        // A null answer from the presenter counts as not enabled.
        if (presenter.isRefundExchangePointEnabled() != true) return
        // Refunds only after the member confirms; cancel just closes the dialog.
        addButton(context.getString(CouponStrings.coupon_refund_points), true) {
            AlertDialog.Builder(context)
                .setMessage(context.getString(CouponStrings.coupon_refund_points_confirm, coupon.exchangePoint.toLong().toString()))
                .setPositiveButton(CouponStrings.coupon_refund_points) { _, _ -> presenter.refundExchangePoint(coupon) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /** Use a held coupon in the online shop: its cart. */
    fun setBtnOnlineType() {
        // Only held coupons get use buttons.
        if (coupon.status != Coupon2.Status.COLLECTED) return
        addButton(context.getString(CouponStrings.coupon_use_now_online), true) {
            RouterHelper.build(RouteNames.routingShoppingCartActivity).navigate(context, null)
        }
        // A coupon usable both ways also gets the in-store button, placed before transfer.
        if (coupon.isOffline) setBtnOfflineType()
        setTransferBtn()
    }

    /** Give a held coupon to another member, where the shop allows it. */
    fun setTransferBtn() {
        if (coupon.status != Coupon2.Status.COLLECTED || !coupon.isTransferable) return
        addButton(context.getString(CouponStrings.coupon_transfer), true) {
            // Passes the ticket data, parsed again from the current coupon.
            CouponTransferAction(this, parser.parse(coupon, CouponUserAction.NoAction)).invoke()
        }
    }

    /** Use a held coupon in a store. */
    fun setBtnOfflineType() {
        // Checks isOffline itself, because setRendererButtons calls this for every coupon that is
        // not online.
        if (coupon.status != Coupon2.Status.COLLECTED || !coupon.isOffline) return
        addButton(context.getString(CouponStrings.coupon_use_in_store), true) { CouponUseClickListener(this).onClick(this) }
    }

    /** A held gift coupon is taken in the cart. */
    fun setBtnDirectGiftType() = setBtnOnlineType()

    /** Opens the store use of the held coupon. */
    fun openOfflineUse() {
        // Sends the coupon's id and the member's copy id as extras, under couponId and
        // memberCouponId.
        RouterHelper.build(RouteNames.routingCouponOfflineUseActivity)
            .withInfo(WithInfoAnimationLambda.instance)
            .also { it.extras = bundleOf("couponId" to coupon.couponId, "memberCouponId" to coupon.memberECouponId) }
            .navigate(context, null)
    }

    /** Asks the member to confirm exchanging points for the coupon, used as useType. */
    fun showPointExchangeDialog(useType: CouponService.UseType) {
        // The confirm button hands useType to CouponTransferConfirmListener; cancel closes without
        // a call.
        AlertDialog.Builder(context)
            .setMessage(context.getString(CouponStrings.coupon_exchange_confirm, coupon.exchangePoint.toLong().toString(), coupon.title))
            .setPositiveButton(CouponStrings.coupon_exchange, CouponTransferConfirmListener(this, useType))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The same, used where type says: All, where the coupon is used (online first). */
    fun showPointExchangeDialog(type: CouponFilter.Type) =
        showPointExchangeDialog(if (coupon.isOnline) CouponService.UseType.Online else CouponService.UseType.Offline)

    /**
     * The presenter's loaded coupon is rendered through bindCoupon.
     */
    override fun showCoupon(coupon: Coupon2) = bindCoupon(coupon)

    override fun refresh() = presenter.loadCouponDetail()

    /**
     * The member's point balance comes from the presenter.
     */
    override fun getPoints(): BigDecimal = presenter.getPoints()

    /** Whether the member has the points the coupon costs. */
    override fun isExchangeable(): Boolean = getPoints() >= BigDecimal.valueOf(coupon.exchangePoint)

    override fun transferCoupon(coupon2: Coupon2, useType: CouponService.UseType) {
        // PurchaseType.valueOf needs a constant with the same name as useType, and throws
        // IllegalArgumentException for any other name.
        presenter.exchangePointCoupon(coupon2, CouponDetailFactory.PurchaseType.valueOf(useType.name))
    }

    override fun showValleLorInfo(coupon2: Coupon2) = setExchangePoint()

    fun addSection(text: CharSequence?, title: String) {
        // Null or empty text adds nothing, not even the title.
        if (text.isNullOrEmpty()) return
        // A section that starts a group is set apart from the one before.
        if (!hasSection && sections.childCount > 0) sections.addView(View(context), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GROUP_GAP))
        // Marks the group as started, so later sections join it with no gap until a renderer
        // clears the flag.
        hasSection = true
        // Each section is two views: the bold title, then its text.
        sections.addView(TextView(context).apply {
            this.text = title
            setTypeface(typeface, Typeface.BOLD)
        })
        sections.addView(TextView(context).apply { this.text = text })
    }

    /**
     * Buttons go into the bar in call order, which setRendererButtons relies on for its positions.
     */
    private fun addButton(text: String, enabled: Boolean, onClick: () -> Unit) {
        containerBar.addView(Button(context).apply {
            this.text = text
            isEnabled = enabled
            setOnClickListener { onClick() }
        })
    }

    private fun period(start: Long, end: Long): String {
        // Makes a new formatter on each call, using the device's locale and time zone; for
        // example, a start of 0 ms in UTC reads 1970/01/01 00:00.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        return "${format.format(Date(start))} - ${format.format(Date(end))}"
    }

    companion object {
        /** The state a detail page starts in: loading. */
        const val INITIAL_STATE = 0

        /** The from of a detail opened from the point exchange list. */
        const val FROM_POINT_EXCHANGE = "arg_from_point_exchange"

        /**
         * Used as a layout height, so it means 24 pixels, not dp.
         */
        private const val GROUP_GAP = 24
    }
}
