/*
 * An abstract Android product card that shows one ProductCardEntity in title, price, brand,
 * favourite and add-to-cart widgets, and reacts to events from its ProductCartViewModel. A caller
 * passes the product to bind, which stores it in vm.productData. The observers registered in
 * onCreate split that LiveData into per-widget values and turn the view model's event streams into
 * toasts, dialogs, the SKU bottom sheet, analytics calls and navigation. Subclasses supply the
 * concrete widgets and the price-state methods that the price observer calls. Because LiveData
 * hands its latest value to an observer once it becomes active, a bind made before onCreate still
 * reaches the widgets.
 */
package app.productcard

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import addtocart.SkuAvailabilityChecker
import analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.handlers.CmsResourceIds
import app.handlers.StringResources
import app.ui.AnalyticsManager
import app.ui.DensityUtils
import app.ui.PriceColorType
import app.ui.showToast
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import dialogs.DialogUtils
import iconfont.IconFonts as IconTypeface
import formatting.PriceFormat
import java.math.BigDecimal
import java.util.Objects
import productcard.ProductCardConfig
import res.ColorRes
import res.ContentDescriptionStrings
import routing.RouteFactory
import tracking.action.AddToCartMode
import util.ContextUtils
import views.BaseView

/**
 * The constructor's mode sets both the mutable mode used for the SKU sheet and the tracking type,
 * which is read once at construction.
 */
abstract class AddToCartView(
    context: Context, attrs: AttributeSet?,
    addToShoppingCardMode: AddToCartMode
) : BaseView(context, attrs) {
    /**
     * One view model per card, created on first access and shared by bind and every observer in
     * onCreate.
     */
    internal val vm: ProductCartViewModel by lazy { ProductCartViewModel() }
    /**
     * Handed to SkuBottomSheetDialogFragment each time cartEvents fires, so a change through
     * setAddShoppingCartMode affects only sheets opened afterwards.
     */
    private var addShoppingCartMode: AddToCartMode = addToShoppingCardMode

    /**
     * Evaluated once from the constructor's mode; setAddShoppingCartMode does not recompute it, so
     * skuEvents tracking keeps this value.
     */
    private val addToCartType: String = addShoppingCartMode.tracker.getAddToCartTypeForFA(context)

    abstract val titleView: TextView
    abstract val suggestPriceView: TextView
    abstract val priceView: TextView
    abstract val imageView: View
    /**
     * Null by default; the observers reach it with a safe call, so a subclass without a brand
     * label simply gets no brand text.
     */
    open val brandName: TextView?
        get() = null
    abstract val addToFavButton: FavoriteButton
    abstract val addToShoppingCartButton: View
    open val skuInfo: TextView?
        get() = null

    /**
     * A spinner dialog driven by favEvents; the restricted-product dialog's negative action also
     * dismisses it.
     */
    @JvmField protected val progressDialog: Dialog
    init {
        // The dialog holds only a wrap-content ProgressBar, and its window background is made
        // transparent with no dimming, so the spinner alone appears over the screen.
        progressDialog = Dialog(context).apply {
            val bar = ProgressBar(this@AddToCartView.context)
            bar.id = CmsResourceIds.product_progress_bar
            addContentView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            window?.apply {
                // A ColorDrawable of colour 0 has zero alpha, so it is fully transparent.
                setBackgroundDrawable(ColorDrawable(0))
                decorView?.setBackgroundResource(ColorRes.transparent)
                setDimAmount(0F)
            }
        }
    }

    fun setAddShoppingCartMode(mode: AddToCartMode) {
        addShoppingCartMode = mode
    }

    /**
     * Only passes the tracking source on to the favourite button.
     */
    fun setTracking(viewTypeForTracking: String) {
        addToFavButton.setFrom(viewTypeForTracking)
    }

    open fun hideAddToFavButton() {
        addToFavButton.visibility = View.GONE
    }

    abstract fun bindPriceConfig(soldOutActionType: SoldOutActionType)
    abstract fun clearPriceState()
    abstract fun showRegularPrice()
    abstract fun showSpecialPrice()
    abstract fun showProductCard(edge: CmsProductCardEdge, imageUrlList: List<String>)

    /**
     * Sets the button visible again, because hideAddToFavButton may have hidden it for an earlier
     * product.
     */
    open fun bindFavButton(
        productTitle: String, productPrice: BigDecimal,
        categoryTitle: String?, imgUrl: String?
    ) {
        addToFavButton.visibility = View.VISIBLE
        addToFavButton.setProductData(productTitle, productPrice.toDouble(), categoryTitle, imgUrl)
    }

    /** Shows product as the card's attributes say: its price, listed price and what follows its data. */
    internal open fun bind(product: ProductCardEntity, attr: ProductCardViewAttr) {
        // The attributes are stored before the product is set, so anything that reacts to
        // productData and reads vm finds the new attributes.
        vm.cardViewAttr = attr
        vm.productData.value = product
        priceView.text = PriceFormat.format(product.price)
        // The listed price appears only when it is strictly above the selling price; for example,
        // price 80 and suggestPrice 100 show 100, while 100 and 100 leave the text empty. The
        // comparison uses BigDecimal.compareTo, so 100.0 and 100.00 count as equal.
        suggestPriceView.text = if (product.suggestPrice > product.price) PriceFormat.format(product.suggestPrice) else ""
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Every add-to-cart result is logged first, then gets exactly one user-facing reaction
        // depending on its case.
        vm.itemEvents.observe(owner, Observer {
            Analytics.instance.trackAddToCartResult()
            when (it) {
                AddToCartResult.NotStart ->
                    showToast(StringResources.salepage_not_start, context)
                AddToCartResult.SoldOut ->
                    showToast(StringResources.btn_label_soldout, context)
                AddToCartResult.NotAvailable ->
                    showToast(StringResources.salepage_not_available, context)
                AddToCartResult.ShareToBuy ->
                    showToast(StringResources.share_to_buy_dialog_title, context)
                AddToCartResult.Success ->
                    showToast(StringResources.add_cart_success, context)
                AddToCartResult.RestrictedProduct -> {
                    // Dismissing through the default negative action also clears any spinner left
                    // from favEvents.
                    RestrictedProductDialog
                            .showWithDefaultNegative(context) { progressDialog.dismiss() }
                }
                is AddToCartResult.ErrorMessage -> {
                    DialogUtils.show(context, it.message, null)
                }
                is AddToCartResult.SkuError -> {
                    SkuAvailabilityChecker
                            .showSku(context, it.salePageId, it.salePageCode, it.statusDef.name)
                }
                is AddToCartResult.SortableItems -> {
                    SkuAvailabilityChecker
                            .showItems(context, it.items)
                }
            }
        })
        // The event is destructured into sale page, extra info and spec chart data, and these open
        // the SKU picker with the current add-to-cart mode.
        vm.cartEvents.observe(owner, Observer { (salePage, brireDexInfo, specChartData) ->
            val fragement = SkuBottomSheetDialogFragment.newInstance(
                salePage,
                brireDexInfo,
                addShoppingCartMode,
                null,
                specChartData,
                emptyList()
            )

            // The view's context is unwrapped to its AppCompatActivity; where there is none the
            // ClassCastException is swallowed and the SKU dialog is simply not shown.
            try {
                fragement.show(((ContextUtils.findActivity(this) ?: context) as AppCompatActivity).supportFragmentManager, "TagSKU")
            } catch (e: ClassCastException) {
            }
        })
        // Tracks an add to cart made without choosing a SKU, always with quantity 1 and priced at
        // salePage.price.
        vm.skuEvents.observe(owner, Observer {
            val (salePage) = it
            Analytics.instance.trackAddToCartClick(salePage.salePageId, salePage.title)
            // Requires at least one SKU property set; only the first entry's SaleProductSKUId is
            // reported.
            val skuPropertySet = salePage.skuPropertySetList[0]
            val category = Analytics.cartType
            Analytics.instance.trackAddToCart(context, salePage.price.toDouble(), salePage.salePageId, salePage.title, 1, category)
            Analytics.instance.trackFaAddToCart(
                    1L,
                    salePage.salePageId.toString(),
                    salePage.title,
                    salePage.price.toDouble(),
                    skuPropertySet.SaleProductSKUId.toString(), "",
                    addToCartType,
                    salePage.shopCategoryText,
                    if (salePage.mainImageList.isEmpty()) "" else salePage.mainImageList[0].PicUrl,
                    salePage.shopCategoryId.toString(), category)
            Analytics.instance.trackGaEvent(
                    context.getString(ContentDescriptionStrings.ga_category_shoppingcart),
                    context.getString(ContentDescriptionStrings.ga_addshoppingcart_nosku_action),
                    context.getString(ContentDescriptionStrings.ga_addshoppingcart_label))
        })
        // The isShowing checks keep a repeated Show or Hide from calling show or dismiss twice.
        vm.favEvents.observe(owner, Observer {
            when (it) {
                DialogVisibility.Show -> if (!progressDialog.isShowing) progressDialog.show()
                DialogVisibility.Hide -> if (progressDialog.isShowing) progressDialog.dismiss()
            }
        })

        vm.productData.mapFirstLine().observe(owner, Observer {
            // Each of these mapped values is force-unwrapped, so a null emission throws instead of
            // being skipped.
            addToFavButton.setFromType(it!!, false)
        })
        vm.productData.mapBrandName().observe(owner, Observer {
            // Only non-blank text is written, so a blank brand leaves whatever text the label
            // already had.
            if (it!!.isNotBlank() && it.isNotEmpty()) {
                brandName?.text = it
            }
        })
        vm.productData.mapPriceMessageText().observe(owner, Observer {
            if (it!!.isNotBlank() && it.isNotEmpty()) {
                skuInfo?.text = it
            }
        })

        vm.productData.mapSecondLine().observe(owner, Observer {
            owner.hashCode()
            owner.hashCode()
            vm.hashCode()
            // The title text comes from the mapped second line of the product.
            titleView.text = it
        })
        vm.productData.mapCmsProductCardAndImageUrlList(vm).observe(owner, Observer {
            Objects.toString(it)
            // Forwards the card edge and its image URL list to the subclass for layout.
            showProductCard(it.first, it.second)
        })
        vm.productData.mapFavButtonSetting(vm).observe(owner, Observer {
            // When favourites are disabled the button is hidden; when enabled it is refilled with
            // the mapped title, price, category and image.
            if (it.isEnable) {
                bindFavButton(it.itemTitle, it.itemPrice, it.categoryName, it.imageUrl)
            } else {
                hideAddToFavButton()
            }
        })
        // Shows or removes the add-to-cart button; GONE also frees its layout space.
        vm.productData.mapCartButtonVisibility(vm).observe(owner, Observer {
            if (it!!) {
                addToShoppingCartButton.visibility = View.VISIBLE
            } else {
                addToShoppingCartButton.visibility = View.GONE
            }
        })
        // The triple is read as: first flag, whether to apply the price config, and the
        // SoldOutActionType. If first is true and the shop enables coming-soon, both price states
        // are shown in regular red. In every other case the price state is cleared, then it either
        // binds the sold-out config in 40% black or shows the regular price in red.
        vm.productData.mapProductStateCombine(vm).observe(owner, Observer {
            if (it.first) {
                val config = ProductCardConfig(context)
                if (config.isShopEnableComingSoon) {
                    showSpecialPrice()
                    showRegularPrice()
                    priceView.setTextColor(
                            AnalyticsManager.getInstance().getColorStateList(resources.getColor(ColorRes.cms_color_regularRed)))
                } else {
                    clearPriceState()
                    if (it.second) {
                        bindPriceConfig(it.third)
                        priceView.setTextColor(AnalyticsManager.getInstance().getPriceTextColor(resources.getColor(ColorRes.cms_color_black_40), ColorRes.cms_color_black_40, PriceColorType.regularColor.name))
                    } else {
                        showRegularPrice()
                        priceView.setTextColor(AnalyticsManager.getInstance().getColorStateList(resources.getColor(ColorRes.cms_color_regularRed)))
                    }
                }
            } else {
                clearPriceState()
                if (it.second) {
                    bindPriceConfig(it.third)
                    priceView.setTextColor(AnalyticsManager.getInstance().getPriceTextColor(resources.getColor(ColorRes.cms_color_black_40), ColorRes.cms_color_black_40, PriceColorType.regularColor.name))
                } else {
                    showRegularPrice()
                    priceView.setTextColor(AnalyticsManager.getInstance().getColorStateList(resources.getColor(ColorRes.cms_color_regularRed)))
                }
            }
        })
        // Turns the count into the cart button's label, but only when that button is a TextView;
        // other view types are left alone.
        vm.productData.mapSalePageCount().observe(owner, Observer { count ->
            addToShoppingCartButton.let {
                if (it is TextView) {
                    // For example, 150 shows bold "99+" at wrap-content width with 6dp side
                    // padding, 5 shows bold "5" at a fixed 32dp width, and 0 or less shows the
                    // shopping glyph in the icon font at 32dp.
                    if (count!! > 99) {
                        with(it) {
                            typeface = Typeface.DEFAULT_BOLD
                            text = "99+"
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            setPadding(DensityUtils.dpToPx(6f, this@AddToCartView.resources.displayMetrics), 0,
                                    DensityUtils.dpToPx(6f, this@AddToCartView.resources.displayMetrics), 0)
                        }
                    } else if (count > 0) {
                        with(it) {
                            typeface = Typeface.DEFAULT_BOLD
                            text = count.toString()
                            layoutParams.width = DensityUtils.dpToPx(32f, this@AddToCartView.resources.displayMetrics)
                        }
                    } else {
                        with(it) {
                            typeface = IconTypeface.get(this@AddToCartView.context)
                            text = this@AddToCartView.context.getString(ContentDescriptionStrings.ico_shopping)
                            layoutParams.width = DensityUtils.dpToPx(32f, this@AddToCartView.resources.displayMetrics)
                        }
                    }
                    // Needed because layoutParams.width was changed in place, and that change does
                    // not relayout the view by itself.
                    it.requestLayout()
                }
            }
        })
        vm.dialogEvents.observe(owner, Observer {
            // Warnings and failures both show the message in a plain dialog; Loading is ignored.
            when (it) {
                is Feedback.Warning ->
                    DialogUtils.show(context, it.message, null)
                is Feedback.Failed ->
                    DialogUtils.show(context, it.message, null)
                Feedback.Loading -> Unit
            }
        })
        vm.errorEvents.observe(owner, Observer {
            // A failed add-to-cart is sent to the sale page's web route with type addToCart, an
            // empty host and no front-end host.
            val (salePageId, salePageCode) = it

            val host = ""
            val addToShoppingCartType = "addToCart"
            val frontEndHost: String? = null
            val meta = RouteFactory.create(SalePageBundleWebArgs(salePageId, salePageCode, addToShoppingCartType, host, frontEndHost))
            meta.withExtras { }
            meta.navigate(context, null)
        })
    }
}
