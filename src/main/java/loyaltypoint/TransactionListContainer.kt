/*
 * Implements the loyalty point page view on top of an inflated layout. The summary, empty-state,
 * coupon, swap and progress views are looked up once at construction. setupTabs builds the
 * two-page pager of transaction records and valid points. The tab and adapter fields stay null
 * until setupTabs runs, so list updates made before it are skipped by the safe calls. Transaction
 * rows live in transactionItems: showTransactions replaces them and appendTransactions extends
 * them for paging. The lateinit presenter must be assigned before any click, refresh or dialog
 * callback fires.
 */
package loyaltypoint

import accessibility.ContentDescriptionStrings
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.handlers.AppState
import app.handlers.R
import app.shop.ImageLoader
import app.shop.PointFormatter
import app.time.TimeSpanBuilder
import app.ui.AnalyticsManager
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.squareup.picasso.Callback
import config.JsonSerializers
import java.math.BigDecimal
import loadmore.LoadMoreListener
import scroll.LoadMoreScrollListener
import ui.dialog.DialogUtils

@StabilityInferred(parameters = 0)
class TransactionListContainer(
    val view: View,
    val fragment: MemberLoyaltyPointFragment,
    private val onScrollListener: LoadMoreListener
) : LoyaltyPointPageContract {
    /**
     * Read by the click listeners, both tabs' onRefresh and the dialog and switch-sheet callbacks.
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LoyaltyPointPresenter
    /**
     * These four fields are created in setupTabs. Until then they are null, and every update that
     * goes through them does nothing.
     */
    private var transactionAdapter: TransactionListAdapter? = null
    private var validPointAdapter: LoyaltyPointExpireDateAdapter? = null
    private var transactionTab: TransactionRecordTab? = null
    private var validPointTab: ValidPointTab? = null
    /**
     * Set by showSwitchCards. This class only builds and stores the sheet; it never displays it.
     */
    var switchCardSheet: SwitchCardBottomSheet? = null
    /**
     * These lookups run during construction, so the view passed in must already contain these ids.
     */
    private val totalPointText = view.findViewById<TextView>(R.id.total_member_loyalty_point)
    private val earliestExpirePointText = view.findViewById<TextView>(R.id.earliest_expiration_point)
    private val earliestExpireDateText = view.findViewById<TextView>(R.id.earliest_expire_date)
    private val emptyImage = view.findViewById<ImageView>(R.id.member_loyalty_point_empty_image)
    private val emptyText = view.findViewById<TextView>(R.id.member_loyalty_point_empty_text)
    /**
     * Rows for the transaction list, handed to transactionAdapter after each change. It may end
     * with a footer placeholder row.
     */
    private val transactionItems = ArrayList<TransactionInfoWrapper>()
    private val recordLayout = view.findViewById<LinearLayout>(R.id.member_loyalty_point_recoding_layout)
    private val couponButton = view.findViewById<Button>(R.id.member_loyalty_point_coupon_btn)
    private val swapGroup = view.findViewById<Group>(R.id.member_loyalty_point_swap_group)
    private val progressBar = view.findViewById<ProgressBar>(R.id.progressbar)

    // region LoyaltyPointPageContract implementation

    override fun showValidPoints(pointInfoList: List<LoyaltyPointInfo>) {
        // An empty list only turns on the tab's empty state. The adapter keeps its previous items.
        if (pointInfoList.isNotEmpty()) {
            validPointTab?.showEmptyState(false)
            validPointAdapter?.items = pointInfoList
            validPointAdapter?.notifyDataSetChanged()
        } else {
            validPointTab?.showEmptyState(true)
        }
    }

    override fun showTransactions(count: Int, infoList: List<TransactionInfoWrapper>) {
        // Load-more paging is reset before anything else, so a fresh first page restarts it even
        // when the result is empty.
        onScrollListener.reset()
        // On an empty result, the old rows stay in transactionItems and the adapter; only the
        // empty view is switched on.
        if (infoList.isEmpty()) {
            transactionTab?.showEmptyState(true)
        } else {
            transactionTab?.showEmptyState(false)
            transactionItems.clear()
            transactionItems.addAll(infoList)
            // Once every record is loaded, a footer row closes the list
            if (transactionItems.size == count) {
                // Example: count 3 with three rows gives four entries, the last being a
                // placeholder with "footer" in every string field. Count 10 with three rows adds
                // none.
                transactionItems.add(TransactionInfoWrapper("footer", TorlanixDate(), BigDecimal.ZERO, TransactionType.OthersTransaction, "footer", "footer", "footer", "footer"))
            }
            transactionAdapter?.items = transactionItems
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        // A translationZ of 10 raises the bar above sibling views that have lower elevation, so it
        // draws on top of them.
        progressBar.translationZ = 10F
    }

    override fun showSwitchCards(cardList: List<MemberCardWrapper>) {
        val bottomSheet = SwitchCardBottomSheet()
        bottomSheet.arguments = Bundle().apply {
            // The card list reaches the sheet as a JSON string under arg_card_list, serialized
            // with the shared Gson instance.
            putString("arg_card_list", JsonSerializers.gson.toJson(cardList))
        }
        // On a pick, the sheet is dismissed, the presenter records the chosen card id, and only
        // then is loadData(false) called.
        bottomSheet.listener = { cardId: String ->
            bottomSheet.dismiss()
            presenter.selectSwitchCard(cardId)
            presenter.loadData(false)
        }
        switchCardSheet = bottomSheet
    }

    override fun showSwapButton() {
        swapGroup.visibility = View.VISIBLE
        val layout: ConstraintLayout = view.findViewById(R.id.member_loyalty_point_swap_layout)
        val swapIcon: IconTextView = view.findViewById(R.id.member_loyalty_point_swap_icon)
        val swapText: TextView = view.findViewById(R.id.member_loyalty_point_swap_text)
        // Background and colors are read from the current theme on each call.
        layout.background = AnalyticsManager.getTheme().getSwapBackground(view.context)
        swapIcon.setTextColor(AnalyticsManager.getTheme().swapTextColor)
        swapText.setTextColor(AnalyticsManager.getTheme().swapTextColor)
        // The swap opens the point swap page (ClickHandler's action 0).
        layout.setOnClickListener(ClickHandler(this, 0))
    }

    override fun hideMemberCard() {
        view.findViewById<ConstraintLayout>(R.id.member_card_layout).visibility = View.GONE
    }

    override fun showMemberCard(card: MemberCardWrapper, switchable: Boolean) {
        val layout = view.findViewById<ConstraintLayout>(R.id.member_card_layout)
        val image = view.findViewById<ImageView>(R.id.card_img)
        val titleText = view.findViewById<TextView>(R.id.card_info)
        val switchIcon = view.findViewById<IconTextView>(R.id.icon_down)
        layout.visibility = View.VISIBLE
        // The default card drawable is the placeholder. onError sets it again, so a failed load
        // ends on the default image.
        ImageLoader.getInstance(view.context).load(card.imageUrl, image, R.drawable.default_member_card, object : Callback {
            override fun onSuccess() {
                // no-op
            }

            override fun onError(e: Exception) {
                val drawable = ContextCompat.getDrawable(view.context, R.drawable.default_member_card)
                image.setImageDrawable(drawable)
            }
        })
        // Title and code are joined by one space, e.g. title Gold and code 123 show "Gold 123".
        titleText.text = "${card.title} ${card.code}"
        if (switchable) {
            switchIcon.visibility = View.VISIBLE
            // Taps on a switchable card call presenter.selectTab(2).
            layout.setOnClickListener { presenter.selectTab(2) }
        } else {
            switchIcon.visibility = View.GONE
            // Clearing the listener stops a handler from an earlier switchable call from still
            // firing.
            layout.setOnClickListener(null)
        }
    }

    override fun showEarliestExpirePoint(earliestExpirePoint: BigDecimal?) {
        // BigDecimal equals also compares scale, so 0.00 does not match BigDecimal.ZERO. Such a
        // value takes the else branch and is formatted as a number rather than shown as "-".
        if (earliestExpirePoint == BigDecimal.ZERO || earliestExpirePoint == null) {
            earliestExpirePointText.text = "-"
            earliestExpirePointText.setTextColor(Color.parseColor("#323232"))
        } else {
            earliestExpirePointText.text = PointFormatter.format(earliestExpirePoint)
            // The red is passed to the theme's getPointColor, and the returned color is applied.
            earliestExpirePointText.setTextColor(AnalyticsManager.getTheme().getPointColor(Color.parseColor("#ff5353")))
        }
    }

    override fun hideCouponButton() {
        couponButton.visibility = View.GONE
    }

    override fun showEarliestExpireDate(earliestExpireDate: TorlanixDate?) {
        // There are three outcomes. Null shows the no-expiry text. A date that
        // PermanentValidityChecker accepts shows the permanent text. Any other date is turned into
        // text by TimeSpanBuilder from timeLong and placed in the expire-date string.
        if (earliestExpireDate == null) {
            earliestExpireDateText.text = view.context.getString(R.string.member_loyalty_point_no_expire_point)
        } else if (PermanentValidityChecker.isPermanent(earliestExpireDate)) {
            earliestExpireDateText.text = view.context.getString(R.string.member_loyalty_point_permanent_validity)
        } else {
            earliestExpireDateText.text = view.context.getString(R.string.member_loyalty_point_expire_date, TimeSpanBuilder(earliestExpireDate.timeLong).toString())
        }
    }

    override fun showTotalPoint(totalPoint: BigDecimal) {
        totalPointText.text = PointFormatter.format(totalPoint)
    }

    override fun stopRefreshing() {
        // Both tabs are stopped because a pull on either tab triggers the same loadData(true).
        transactionTab?.refreshLayout?.setRefreshing(false)
        validPointTab?.refreshLayout?.setRefreshing(false)
    }

    override fun showCouponButton() {
        couponButton.visibility = View.VISIBLE
        // Theme styling is applied every time the button is shown.
        AnalyticsManager.getTheme().applyButtonStyle(couponButton)
        // Taps on the coupon button call presenter.selectTab(3).
        couponButton.setOnClickListener { presenter.selectTab(3) }
    }

    override fun appendTransactions(count: Int, infoList: List<TransactionInfoWrapper>) {
        // Unlike showTransactions, an empty page changes nothing here and does not reset the
        // scroll listener.
        if (infoList.isNotEmpty()) {
            transactionItems.addAll(infoList)
            // Once every record is loaded, a footer row closes the list
            if (transactionItems.size == count) {
                // The size here includes earlier pages. For example, 10 loaded rows plus 5
                // appended with count 15 gives size 15, so the footer is added.
                transactionItems.add(TransactionInfoWrapper("footer", TorlanixDate(), BigDecimal.ZERO, TransactionType.OthersTransaction, "footer", "footer", "footer", "footer"))
            }
            transactionAdapter?.items = transactionItems
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    override fun setupTabs() {
        // Shows the record area; showEmptyState hides it again.
        recordLayout.visibility = View.VISIBLE
        val viewPagerAdapter = LoyaltyPointPagerAdapter()
        val transactionTab = TransactionRecordTab(this, view.context)
        transactionTab.emptyView.setEmptyWording(view.context.getString(R.string.member_loyalty_point_transaction_empty))
        val transactionAdapter = TransactionListAdapter()
        // Row taps go to TradesOrderClickHandler, which opens the order detail page.
        transactionAdapter.clickListener = TradesOrderClickHandler(this)
        this.transactionAdapter = transactionAdapter
        transactionTab.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            addItemDecoration(ListItemDecoration())
            adapter = transactionAdapter
            // Only the transaction list pages on scroll. The valid point list gets no load-more
            // listener.
            setOnScrollListener(LoadMoreScrollListener(onScrollListener))
        }
        this.transactionTab = transactionTab
        val validTab = ValidPointTab(this, view.context)
        validTab.emptyView.setEmptyWording(view.context.getString(R.string.member_loyalty_point_valid_point_empty))
        val validAdapter = LoyaltyPointExpireDateAdapter()
        validPointAdapter = validAdapter
        validTab.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            addItemDecoration(ListItemDecoration())
            adapter = validAdapter
        }
        validPointTab = validTab
        // The order pages are added in sets the tab indices: transactions is page 0 and valid
        // points is page 1.
        viewPagerAdapter.pageViews.add(transactionTab)
        viewPagerAdapter.notifyDataSetChanged()
        viewPagerAdapter.pageViews.add(validTab)
        viewPagerAdapter.notifyDataSetChanged()
        val viewPager = view.findViewById<ViewPager>(R.id.member_loyalty_point_viewpager)
        viewPager.adapter = viewPagerAdapter
        val tabLayout: SlidingTabLayout = view.findViewById(R.id.member_loyalty_point_tabs)
        tabLayout.setViewPager(viewPager)
        // getTabView indices follow the pager order above, so these content descriptions must
        // change together with it.
        tabLayout.getTabView(0).contentDescription = AppState.context.getString(ContentDescriptionStrings.content_des_loyalty_point_record_tab)
        tabLayout.getTabView(1).contentDescription = AppState.context.getString(ContentDescriptionStrings.content_des_loyalty_point_available_tab)
    }

    override fun hideSwapGroup() {
        swapGroup.visibility = View.GONE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showEmptyState(empty: Boolean) {
        // The image is shown and the record layout hidden whether empty is true or false. The flag
        // only controls the text.
        emptyImage.visibility = View.VISIBLE
        // INVISIBLE hides the layout but keeps its space in the layout.
        recordLayout.visibility = View.INVISIBLE
        if (empty) {
            emptyText.visibility = View.VISIBLE
        } else {
            emptyText.visibility = View.GONE
        }
    }

    override fun showErrorDialog(@StringRes messageResId: Int) {
        DialogUtils.showDialogWithNegative(view.context,
            view.context.getString(messageResId),
            false, view.context.getString(R.string.member_loyalty_point_dialog_reload_btn),
            DialogInterface.OnClickListener { _, which ->
                when (which) {
                    // Only the positive button, labeled reload, is handled here, and it calls
                    // loadData(true). The back button goes to DialogClickListener with action 1.
                    DialogInterface.BUTTON_POSITIVE -> presenter.loadData(true)
                }
            },
            view.context.getString(R.string.member_loyalty_point_dialog_back_btn),
            app.handlers.DialogClickListener(this, 1)
        )
    }

    // endregion

    interface TransactionClickCallback {
        /**
         * Implemented by TradesOrderClickHandler, which setupTabs sets on the transaction adapter.
         */
        fun onOrderClick(orderId: String)
    }
}
