/*
 * Drives the cart page from DataManager's cart LiveData. Every emission is rendered into the row
 * list, the optional shipping-area, regular-purchase and loyalty-point panels, the coupon line,
 * the price summary and the total. User actions never edit the screen directly: they either change
 * the cart through DataManager (quantity, removal, recalculation, reload) or move
 * ShoppingCartActivity to another step. The screen changes when the next cart arrives, and each
 * panel is created once inside its container and reused on later renders.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shipping.ShippingInfoView
import app.shipping.model.ShippingAreaListViewData
import api.ApiReturnCode
import app.shoppingcart.navigation.LoyaltyPointData
import app.shoppingcart.navigation.LoyaltyPointViewType
import app.shoppingcart.checksalepage2.PromoteDialogController
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import cartdata.DataManager
import cartdata.RegularPurchaseWrapper
import cartitem.ShoppingCartItem
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import com.torlanix.nineyirouter.RouterHelper
import melvaria.MelvaRiaItem
import melvaria.ShippingHintItem
import priceformat.PriceFormat
import routes.RouteNames
import java.math.BigDecimal

/**
 * The cart's page: its items (quantity, remove), the shipping hint, promotions and gifts, the
 * coupon or promo code applied (tap to choose), the totals, and on to checkout.
 */
class CheckSalePageFragment : Fragment(), CheckSalePageAdapter.ShippingHintListener, CheckSalePageAdapter.SalePageItemListener, PromoteDialogController.Host {
    /**
     * A getter, so each use asks DataManager.getInstance() again instead of holding one instance.
     */
    private val dataManager get() = DataManager.getInstance()
    /**
     * Built with this page as its Host. It shows the cart-changed message in render.
     */
    private val promoteDialog = PromoteDialogController(this)
    /**
     * Set in onViewCreated before the cart observer is registered, so render always finds it
     * initialised.
     */
    private lateinit var adapter: CheckSalePageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ShoppingCartLayouts.shoppingcart_check_salepage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = CheckSalePageAdapter(this, this)
        view.findViewById<RecyclerView>(R.id.shoppingcart_salepage_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified name is needed because inside apply, adapter would mean the
            // RecyclerView's own property.
            adapter = this@CheckSalePageFragment.adapter
        }
        // Goes to RalreNiaFragment. Nothing happens if the activity is not a ShoppingCartActivity.
        view.findViewById<View>(R.id.shoppingcart_coupon_entry).setOnClickListener {
            (activity as? ShoppingCartActivity)?.showStep(RalreNiaFragment())
        }
        view.findViewById<View>(R.id.shoppingcart_next_step).setOnClickListener { onCompleted() }
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
        // a recreated view registers fresh ones.
        dataManager.shoppingCartLiveData.observe(viewLifecycleOwner) { render(it) }
        dataManager.errorMessage.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        // The fetch is dispatched after the observers exist, so its result is rendered. A cart
        // that the LiveData already holds is delivered on observe as well.
        dataManager.dispatchAction(DataManager.ShoppingCartAction.GetShoppingCart)
    }

    private fun render(cart: ShoppingCartV4) {
        // Returns when the fragment has no view at that moment.
        val view = view ?: return
        // A cart that changed (an item sold out, a quantity cut to the stock) says so first.
        if (ApiReturnCode.from(cart.returnCode) == ApiReturnCode.API5019 && !cart.message.isNullOrEmpty()) {
            // The dialog opens only for return code API5019 with a non-empty message. It opens
            // before the cart data is read, even when that data turns out to be null.
            promoteDialog.show(requireContext(), cart.message)
        }
        // Without cart data, the previous rows and totals stay as they were.
        val data = cart.shoppingCartData ?: return
        val salePages = data.salePageList.orEmpty()
        // An empty cart shows the empty view and disables the next-step button.
        view.findViewById<View>(R.id.shoppingcart_empty).visibility = if (salePages.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.shoppingcart_next_step).isEnabled = salePages.isNotEmpty()
        val rows = mutableListOf<ShoppingCartItem>()
        // Every item row carries the selected shipping group's shippingProfileTypeDef, or an empty
        // string when no group is selected.
        salePages.forEach { rows += MelvaRiaItem(it, data.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef.orEmpty(), 1) }
        // The shipping hint row is added only for a non-empty hint.
        data.freeShippingHint?.takeIf { it.isNotEmpty() }?.let { rows += ShippingHintItem(it, 1) }
        data.promotionList.orEmpty().forEach { rows += CheckSalePageAdapter.PromotionItem(it) }
        // Each gift promotion adds a choose row only when giftSelectCount is above zero, then one
        // row per gift. A promotion with count 0 and two gifts adds just the two gift rows.
        data.freeGiftPromotionList.orEmpty().forEach { promotion ->
            if (promotion.giftSelectCount > 0) rows += CheckSalePageAdapter.GiftPromotionItem(promotion)
            promotion.freeGiftList.orEmpty().forEach { rows += CheckSalePageAdapter.GiftItem(it) }
        }
        // The row order is items, then the hint, then promotions, then each gift promotion
        // followed by its gifts.
        adapter.items = rows
        regularPurchase(view, data)
        loyaltyPoint(view, data)
        view.findViewById<TextView>(R.id.shoppingcart_coupon_applied).text = couponText(data)
        view.findViewById<TextView>(R.id.shoppingcart_summary).text = summary(data)
        view.findViewById<TextView>(R.id.shoppingcart_total_payment).text = getString(R.string.shoppingcart_total, PriceFormat.format(data.totalPayment))
        shippingInfo(view, data)
    }

    /** The area the cart ships to, where the shop ships to several; a tap lists them. */
    private fun shippingInfo(view: View, data: ShoppingCartData) {
        val container = view.findViewById<FrameLayout>(R.id.shoppingcart_shipping_info_container)
        val areas = data.shippingAreaList.orEmpty()
        // The panel is shown only for more than one area, but it is still created and bound while
        // hidden.
        container.visibility = if (areas.size > 1) View.VISIBLE else View.GONE
        // Reuses the view at child 0 so that repeated renders don't stack new ones.
        val info = container.getChildAt(0) as? ShippingInfoView ?: ShippingInfoView(requireContext()).also { container.addView(it) }
        // The selected area's id is null when the cart has no area selected.
        info.bind(ShippingAreaListViewData(areas, data.selectedShippingArea?.id))
    }

    /** A regular order's period and number of deliveries; each choice calculates the cart again. */
    private fun regularPurchase(view: View, data: ShoppingCartData) {
        val container = view.findViewById<FrameLayout>(R.id.shoppingcart_regular_purchase_container)
        val purchase = data.regularPurchase
        container.visibility = if (purchase != null) View.VISIBLE else View.GONE
        // Without a regular purchase the panel is hidden and no view is created.
        if (purchase == null) return
        val regular = container.getChildAt(0) as? RegularPurchaseView ?: RegularPurchaseView(requireContext()).also { container.addView(it) }
        // Listeners are replaced on each render, so they write to the latest cart's purchase
        // object before asking for a recalculation.
        regular.setOnSetPeriodListener {
            purchase.selectedDeliveryPeriod = it
            dataManager.dispatchAction(DataManager.ShoppingCartAction.Calculate)
        }
        regular.setOnSetTimesListener {
            purchase.selectedMaxDeliveryCount = it
            dataManager.dispatchAction(DataManager.ShoppingCartAction.Calculate)
        }
        regular.setupData(RegularPurchaseWrapper.of(requireContext(), purchase))
    }

    /** The member's loyalty points for this cart; the points chosen calculate the cart again. */
    private fun loyaltyPoint(view: View, data: ShoppingCartData) {
        val container = view.findViewById<FrameLayout>(R.id.shoppingcart_loyalty_point_container)
        // This panel has no visibility switch, so it is shown whatever the cart holds.
        val footer = container.getChildAt(0) as? LoyaltyPointFooterView ?: LoyaltyPointFooterView(requireContext()).also { container.addView(it) }
        val point = data.loyaltyPoint
        // The third value passed in is ignored. With no loyaltyPoint data the use call is skipped,
        // but a recalculation is still dispatched.
        footer.onDataChanged = { isUsePoints, points, _ ->
            point?.use(isUsePoints, points)
            dataManager.dispatchAction(DataManager.ShoppingCartAction.Calculate)
        }
        // Missing data falls back to zero points and a rate of one.
        footer.setData(
            LoyaltyPointData(
                getString(StringResourceIds.shoppingcart_loyalty_point_title), point?.description.orEmpty(), LoyaltyPointViewType.from(point?.viewType),
                point?.memberPoints ?: BigDecimal.ZERO, point?.maxUsablePoints ?: BigDecimal.ZERO, point?.pointsToMoneyRate ?: BigDecimal.ONE,
                point?.isUsePoints == true, point?.usedPoints ?: BigDecimal.ZERO, point?.discountPrice ?: BigDecimal.ZERO,
            ),
        )
    }

    private fun couponText(data: ShoppingCartData): String = when {
        // A promo code wins over e-coupons: with a code and an e-coupon discount of 50, only the
        // promo code text shows. The coupon text needs a discount above zero.
        !data.promoCodeInfo?.promoCode.isNullOrEmpty() ->
            getString(R.string.shoppingcart_coupon_entry_promo_code, data.promoCodeInfo.promoCode, PriceFormat.format(data.promoCodeDiscount))
        data.eCouponDiscount.signum() > 0 -> getString(R.string.shoppingcart_coupon_entry_coupon, PriceFormat.format(data.eCouponDiscount))
        else -> getString(R.string.shoppingcart_coupon_entry_none)
    }

    /** The items' price, each discount that applies, the shipping fee. */
    private fun summary(data: ShoppingCartData): String = listOfNotNull(
        getString(R.string.shoppingcart_summary_subtotal, PriceFormat.format(data.totalPrice)),
        discount(R.string.shoppingcart_summary_promotion, data.promotionDiscount),
        discount(R.string.shoppingcart_summary_coupon, data.eCouponDiscount),
        discount(R.string.shoppingcart_summary_promo_code, data.promoCodeDiscount),
        discount(R.string.shoppingcart_summary_points, data.pointsDiscount),
        getString(R.string.shoppingcart_summary_shipping, app.checkout.payment.ShippingFeeFormatter.formatShippingFee(requireContext(), data.shippingFee)),
    ).joinToString("\n")

    /**
     * A null, zero or negative amount gives null, which listOfNotNull in summary drops. The
     * subtotal and shipping lines are always present, so a cart with only a coupon discount of 30
     * gets a three-line summary.
     */
    private fun discount(text: Int, amount: BigDecimal?): String? =
        amount?.takeIf { it.signum() > 0 }?.let { getString(text, PriceFormat.format(it)) }

    /**
     * Quantity changes and removals are passed to DataManager. This page redraws only when the
     * cart LiveData emits.
     */
    override fun onQtyChanged(skuId: Long, qty: Int) = dataManager.updateQty(skuId, qty)

    override fun onRemove(skuId: Long) = dataManager.removeItem(skuId)

    /** What the page does for a sale page notice's buttons. */
    fun presenter() = CheckSalePagePresenter(this)

    /** The gift selector of the promotion, over the cart's page. */
    override fun onChooseGifts(promotionId: Long) {
        (activity as? ShoppingCartActivity)?.showStep(GiftSelectorFragment.newInstance(promotionId))
    }

    /**
     * Reloads the whole cart rather than recalculating it.
     */
    override fun refreshPricingView() = dataManager.dispatchAction(DataManager.ShoppingCartAction.GetShoppingCart)

    /**
     * A tip tap is handled like the next-step button.
     */
    override fun onTemperatureTipClick(view: View) = onCompleted()

    /**
     * Also the next-step button's handler. It does nothing if the activity is not a
     * ShoppingCartActivity.
     */
    override fun onCompleted() {
        (activity as? ShoppingCartActivity)?.showCheckout()
    }

    /** A promotion's page, by its id and kind. */
    override fun onPromotionClick(promotionId: Long, promotionType: String) {
        RouterHelper.build(RouteNames.routingPromotionDetailActivity).also {
            // toInt keeps only the low 32 bits of the id.
            it.extras.putInt(routing.ShareHelper.PROMOTION_ID, promotionId.toInt())
            // This string key marks the promotion page as opened from the cart.
            it.extras.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", true)
            it.extras.putString("promotionType", promotionType)
        }.navigate(requireContext(), null)
    }
}
