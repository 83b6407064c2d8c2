/*
 * Loads a brand's products when its view is created, and again whenever the filter sheet applies a
 * new price range. Each load asks the shop with the brand id and the current option's prices, then
 * stores the reply's price range as filterInfo for the sheet and redraws the rows. The sheet is
 * this fragment's child: it reads filterInfo and brandId through its parent fragment and sends the
 * chosen option back through Callbacks.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.router.RouteFactory
import app.webapi.continuation.ApiClientProvider
import category.salepagelist.convertPrice
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import kotlinx.coroutines.launch
import priceformat.PriceFormat
import salepage.filter.SalePageListFilterInfo
import salepage.filter.SalePageListFilterOption

/**
 * A brand's page (route ProductBrandCategoryFragment, extra brandId): its name and products, each
 * opening its product page; the filter button opens [ProductBrandFilterBottomSheetDialogFragment],
 * whose price range asks the shop for the brand's products again.
 */
class ProductBrandCategoryFragment : Fragment(), ProductBrandFilterBottomSheetDialogFragment.Callbacks {
    /** The brand shown; a link's brandId comes as text. */
    val brandId: Int
        get() = requireArguments().let { it.getInt(BRAND_ID).takeIf { id -> id != 0 } ?: it.getString(BRAND_ID)?.toIntOrNull() } ?: 0

    /** What the filter sheet offers: the brand's price range and the filter in force; null until loaded. */
    var filterInfo: SalePageListFilterInfo? = null
        /**
         * Set only after a load, so the sheet sees the price range of the latest reply; before the
         * first reply it is null.
         */
        private set

    /** The products shown. */
    var salePages: List<ProductBrandSalePages.SalePage>? = null
        private set

    /**
     * Starts as a default option and is replaced whenever the sheet applies one; every load uses
     * it.
     */
    private var option = SalePageListFilterOption()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_brand_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.product_brand_filter).setOnClickListener {
            // Shown in childFragmentManager, so the sheet's parent fragment is this one; the sheet
            // casts it to Callbacks and to this class.
            ProductBrandFilterBottomSheetDialogFragment().show(childFragmentManager, "ProductBrandFilter")
        }
        // Runs on every view creation, so a recreated view loads again with the option in force.
        load()
    }

    override fun onFilterApply(option: SalePageListFilterOption) {
        this.option = option
        load()
    }

    /**
     * Runs in the view's lifecycle scope, so the load stops if the view is destroyed.
     */
    private fun load() = viewLifecycleOwner.lifecycleScope.launch {
        // Any exception or null body becomes an empty reply: blank name, a 0 to 0 price range, no
        // rows and the empty label shown.
        val reply = runCatching {
            ApiClientProvider.getSalePageApi().getProductBrandSalePages(AppConfig.getShopId(), brandId, convertPrice(option.minPrice), convertPrice(option.maxPrice)).body()
        }.getOrNull() ?: ProductBrandSalePages()
        // Keeps the option in force, so the sheet opens with it selected.
        filterInfo = SalePageListFilterInfo(reply.minPrice, reply.maxPrice, selectedSalePageListFilterOption = option)
        show(reply)
    }

    private fun show(reply: ProductBrandSalePages) {
        // If the view is already gone, nothing is drawn, but filterInfo was already updated.
        val root = view ?: return
        root.findViewById<TextView>(R.id.product_brand_title).text = reply.brandName
        val rows = root.findViewById<LinearLayout>(R.id.product_brand_list)
        // Rows are rebuilt on each reply, so rows from an earlier filter never remain.
        rows.removeAllViews()
        reply.salePages.forEach { salePage ->
            rows.addView(TextView(requireContext()).apply {
                // Each row is the title and the price with its currency.
                text = getString(R.string.product_brand_row, salePage.title, PriceFormat.of(salePage.price).apply { withCurrency = true }.toString())
                // Top and bottom padding of 16 pixels, not dp.
                setPadding(0, 16, 0, 16)
                setOnClickListener {
                    // Opens that sale page's product page in this shop.
                    RouteFactory.createProductPageRoute(ProductPageActivityArgs(salePage.salePageId.toString(), AppConfig.getShopId(), "Normal", "brand", false)).navigate(it.context, null)
                }
            })
        }
        root.findViewById<View>(R.id.product_brand_empty).isVisible = reply.salePages.isEmpty()
        salePages = reply.salePages
    }

    companion object {
        /**
         * The argument may hold the id as an Int or as text; brandId tries both.
         */
        const val BRAND_ID = "brandId"
    }
}
