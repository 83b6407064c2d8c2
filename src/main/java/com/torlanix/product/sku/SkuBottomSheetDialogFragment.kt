package com.torlanix.product.sku

import app.prefs.RetailStorePrefs
import shoppingcart.SalePageCartState
import shoppingcart.ShoppingCartAdder
import shoppingcart.SkuSheetCartMode
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import app.handlers.CmsResourceIds
import app.handlers.StringResources
import app.sku.ui.SkuOptionViewModel
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import product.sku.model.OptionItem
import product.sku.view.AddCartTitleBinder
import product.sku.view.AddToCartButtonStateHandler
import product.sku.view.AddToCartEventHandler
import product.sku.view.FunctionObserver
import product.sku.view.PeriodOptionSelector
import product.sku.view.SkuAddToCartView
import product.sku.view.SkuOptionCallback
import product.sku.view.SkuOptionsBinder
import product.sku.view.SpecChartBinder
import product.sku.view.SpecChartNavigator
import product.sku.view.StockQtyBinder
import routes.RouteNames
import shoppingcart.AddToCartMode
import json.JsonSerializers

/**
 * The product page's SKU sheet: the sale page's options, quantity and, for a regular order, its
 * period and times; its button adds to the cart (then the sheet closes) or buys now (then the cart
 * opens), or turns a sold-out SKU's back-in-stock alert on or off.
 */
class SkuBottomSheetDialogFragment : NyBottomSheetDialogFragment(), SkuOptionCallback {
    lateinit var skuView: SkuAddToCartView
        private set

    /**
     * The sale page, and its regular-order setting, of a product card that opened the sheet (kept in
     * its arguments, so a recreated sheet has them too); else the product page's.
     */
    private val cardSalePage: SalePageWrapper? by lazy { requireArguments().getString(ARG_CARD_SALE_PAGE)?.let { JsonSerializers.gson.fromJson(it, SalePageWrapper::class.java) } }
    private val cardBrireDex: SalePageBrireDex? by lazy { requireArguments().getString(ARG_CARD_BRIREDEX)?.let { JsonSerializers.gson.fromJson(it, SalePageBrireDex::class.java) } }

    val viewModel: SkuOptionViewModel by lazy {
        val page = activity as? ProductPageActivity
        val mode = AddToCartMode.valueOf(requireArguments().getString(ARG_MODE) ?: AddToCartMode.AddToCart.name)
        val salePage = cardSalePage ?: page!!.salePageWrapper!!
        ViewModelProvider(this, SkuOptionViewModel.Factory(salePage, mode, if (cardSalePage != null) cardBrireDex else page?.brireDex))[SkuOptionViewModel::class.java]
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        SkuAddToCartView(requireContext()).also { skuView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        skuView.viewModel = viewModel
        skuView.lifecycleOwner = owner
        skuView.listener = this
        val addToCart = skuView.findViewById<Button>(CmsResourceIds.layout_product_sku_add_to_cart)
        val qtyLayout = skuView.findViewById<QtyLayout>(CmsResourceIds.layout_product_sku_qty)
        val sources = mutableListOf<LiveData<List<OptionItem>>>()
        viewModel.optionGroups.observe(owner, FunctionObserver(SkuOptionsBinder(skuView, sources, skuView.findViewById<LinearLayout>(CmsResourceIds.layout_product_sku_options))))
        viewModel.footerInfo.observe(
            owner,
            FunctionObserver(AddToCartButtonStateHandler(addToCart, skuView, skuView.findViewById<TextView>(CmsResourceIds.layout_product_sku_sold_out), qtyLayout)),
        )
        viewModel.skuAction.observe(
            owner,
            FunctionObserver(
                AddToCartEventHandler(
                    skuView,
                    skuView.findViewById<ProgressBar>(CmsResourceIds.layout_product_sku_progress),
                    skuView.findViewById<LinearLayout>(CmsResourceIds.layout_product_sku_container),
                ),
            ),
        )
        viewModel.title.observe(owner, FunctionObserver(AddCartTitleBinder(skuView)))
        viewModel.stockQty.observe(owner, FunctionObserver(StockQtyBinder(skuView)))
        viewModel.specChart.observe(owner, FunctionObserver(SpecChartBinder(skuView)))
        viewModel.specChartInfo.observe(owner, FunctionObserver(SpecChartNavigator(skuView)))
        viewModel.cartCount.observe(owner) {
            (activity as? ProductPageActivity)?.onCountChanged(it)
            // An add went in: it is reported as the sale page's cart state has it (buy now or add to cart).
            viewModel.selectedSku.value?.let { sku -> ShoppingCartAdder(requireContext(), cartState).addToCart(viewModel.qty.value, sku.price.price) }
        }
        qtyLayout.bind(owner, viewModel.maxQty, viewModel.qty, viewModel.selectedSku)
        viewModel.brireDex?.let { brireDex ->
            val periods = ProductSkuOptionView(requireContext())
            periods.setTitle(getString(StringResources.sku_period_title))
            periods.setOnOptionClick(PeriodOptionSelector(skuView))
            val periodOptions = MediatorLiveData<List<OptionItem>>()
            periodOptions.addSource(viewModel.optionsState) { periodOptions.value = it.periodOptions }
            periods.observeSelection(owner, periodOptions)
            skuView.findViewById<LinearLayout>(CmsResourceIds.layout_product_sku_options).addView(periods)
            skuView.findViewById<BrireDexTimesLayout>(CmsResourceIds.layout_product_sku_times).apply {
                visibility = View.VISIBLE
                bind(owner, brireDex.maxTimes, viewModel.periodTimes)
            }
        }
        addToCart.setOnClickListener { if (!openQuickCheckout()) viewModel.confirm() }
        val storeStock = skuView.findViewById<Button>(CmsResourceIds.layout_product_sku_store_stock)
        viewModel.selectedSku.observe(owner) { sku ->
            storeStock.visibility = if (sku != null && AppConfig.getRemoteConfig().isStoreStockEnabled) View.VISIBLE else View.GONE
        }
        storeStock.setOnClickListener { openStoreStock() }
    }

    /** The sheet's sale page as its cart state reports adds (ShoppingCartAdder). */
    private val cartState by lazy {
        SalePageCartState(requireContext()).apply { loadSalePage(viewModel.salePage, SkuSheetCartMode(viewModel.mode), emptyList()) }
    }

    /** The stores that hold the chosen SKU, over the page (the sheet closes). */
    private fun openStoreStock() {
        val sku = viewModel.selectedSku.value ?: return
        val route = RouterHelper.build(RouteNames.routingStoreStockQueryResultFragment)
        route.extras.putString(StoreStockQueryResultFragment.SKU_ID, sku.skuId.toString())
        route.extras.putString(StoreStockQueryResultFragment.SKU_TITLE, "${viewModel.salePage.title} ${sku.name}".trim())
        route.navigate(requireActivity(), null)
        dismissAllowingStateLoss()
    }

    /**
     * Buy now, where the shop has PX's quick checkout, checks the chosen SKU out at once in quick
     * checkout's sheet instead of the cart; false when it doesn't (or no SKU is chosen yet).
     */
    private fun openQuickCheckout(): Boolean {
        val sku = viewModel.selectedSku.value
        if (viewModel.mode != AddToCartMode.BuyNow || sku == null || "QuickCheckout" !in RetailStorePrefs.getInstance(requireContext()).pxServices) return false
        QuickCheckoutOrderInfoPopup.newInstance(viewModel.salePage.salePageId, sku.skuId, viewModel.qty.value)
            .show(requireActivity().supportFragmentManager, "quick-checkout")
        dismissAllowingStateLoss()
        return true
    }

    /** Buy now went into the cart: on to the cart. */
    override fun onConfirm() {
        RouterHelper.build(RouteNames.routingShoppingCartActivity).navigate(requireActivity(), null)
        dismissAllowingStateLoss()
    }

    override fun onDismiss() {
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_CARD_SALE_PAGE = "cardSalePage"
        private const val ARG_CARD_BRIREDEX = "cardBrireDex"

        fun newInstance(mode: AddToCartMode) = SkuBottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_MODE, mode.name) }
        }

        /** The sheet of a product card's sale page, to add it to the cart (its size table comes from the sale page). */
        fun newInstance(
            salePage: SalePageWrapper,
            brireDex: SalePageBrireDex?,
            mode: tracking.action.AddToCartMode,
            skuId: Int?,
            specChart: SpecChartData?,
            memberCollectionIds: List<String>,
        ) = newInstance(mode.toAddToCartMode() ?: AddToCartMode.AddToCart).apply {
            requireArguments().putString(ARG_CARD_SALE_PAGE, JsonSerializers.gson.toJson(salePage))
            requireArguments().putString(ARG_CARD_BRIREDEX, brireDex?.let { JsonSerializers.gson.toJson(it) })
        }
    }
}
