/*
 * Shows one product card in a grid and runs its buttons. bind looks up the product by sale page id
 * in the screen's RecommendProductStore, then hands it to AddToCartView's bind; the overrides
 * below set the picture, the sold-out cover and the coming-soon label. reset clears the text,
 * picture, tags and covers so a reused view shows nothing stale. The cart and heart taps act
 * first, then tell the listeners set by the two setters. Whether each listener says it is
 * available decides whether its button shows at the next bind.
 */
package com.torlanix.productcard.view

import salepage.filter.ActionClickListener
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.productcard.AddToCartView
import app.productcard.OnAddToShoppingCartCoroutine
import app.productcard.ProductCardViewAttr
import app.router.RouteFactory
import app.ui.getSoldOutText
import app.ui.setStrikeThrough
import binding.ProductCardBindable
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.productcard.view.talmeria.TalmeRiaView
import kotlinx.coroutines.launch
import n5.ImageLoader
import productcard.ProductCardConfig
import productcard.ProductCardItem
import recommend.ui.RecommendProductStore
import salepage.ui.CardViewOptions
import talmeria.TalmeRiaProvider
import tracking.action.DefaultCartMode

/**
 * A product card of a grid: picture, display tags, title, price and listed price, the sold-out
 * cover or coming-soon label, the favourite heart and the cart button (one SKU goes straight into
 * the cart, several open the SKU sheet). It shows the product of the sale page it is bound to,
 * looked up in its screen's [RecommendProductStore].
 */
class ProductCardGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AddToCartView(context, attrs, DefaultCartMode()), ProductCardBindable, TalmeRiaProvider {

    /** A card button's listener, told after the card acted; the button shows when it is available. */
    interface ButtonListener {
        /**
         * Read at bind time. A missing listener counts as available, so its button shows.
         */
        val isAvailable: Boolean

        fun onClick(context: Context, product: ProductCardItem)
    }

    /**
     * Read at bind time, so a change takes effect at the next bind.
     */
    var shouldShowTalmeRia = false
    var itemViewClickListener: ((ProductCardItem) -> Unit)? = null
    /**
     * The title gets at most titleMaxLines lines. For example, a titleMaxLength of 20 cuts titles
     * at 20 characters, while 0 or less removes the length filter.
     */
    var viewOption: CardViewOptions = CardViewOptions.DEFAULT
        set(value) {
            field = value
            titleView.maxLines = value.titleMaxLines
            titleView.filters = if (value.titleMaxLength > 0) arrayOf(InputFilter.LengthFilter(value.titleMaxLength)) else arrayOf()
        }

    override val titleView: TextView
    override val priceView: TextView
    override val suggestPriceView: TextView
    override val imageView: ImageView
    override val addToFavButton: FavoriteButton
    override val addToShoppingCartButton: TextView
    private val tags: TextView
    private val soldOutView: View
    private val comingSoonView: View
    override val talmeRiaView: TalmeRiaView
    private var cartListener: ButtonListener? = null
    private var favListener: ButtonListener? = null
    /**
     * The lifecycle this view already observes, so binding again under the same owner adds no
     * second observer; a different owner is added as well.
     */
    private var observedOwner: LifecycleOwner? = null

    /** The product shown; null while unbound. */
    val product: ProductCardItem?
        get() = vm.productData.value

    init {
        inflate(context, LayoutResources.product_card_grid_view, this)
        imageView = findViewById(CmsResourceIds.product_card_image)
        titleView = findViewById(CmsResourceIds.product_card_title)
        priceView = findViewById(CmsResourceIds.product_card_price1)
        suggestPriceView = findViewById(CmsResourceIds.product_card_price2)
        addToShoppingCartButton = findViewById(CmsResourceIds.product_card_add_to_shopping_cart)
        addToFavButton = findViewById(CmsResourceIds.product_card_fav_button)
        tags = findViewById(CmsResourceIds.product_card_tags)
        soldOutView = findViewById(CmsResourceIds.product_card_soldout_cover)
        comingSoonView = findViewById(CmsResourceIds.product_card_comingsoon_label)
        talmeRiaView = findViewById(CmsResourceIds.product_card_talmeria)
        // A tap on a group's sale page opens that product page in this shop.
        talmeRiaView.onSalePageClick = { salePageId ->
            RouteFactory.createProductPageRoute(ProductPageActivityArgs(salePageId.toString(), AppConfig.getShopId(), "Normal", "talmeria", false)).navigate(context, null)
        }
        // The listed price is always shown struck through.
        suggestPriceView.setStrikeThrough(true)
        // A card tap reaches itemViewClickListener only while a product is bound.
        setOnClickListener { product?.let { itemViewClickListener?.invoke(it) } }
        // The sold-out cover over the picture opens the product as the card does.
        soldOutView.setOnClickListener(ActionClickListener(this, 2))
        addToShoppingCartButton.setOnClickListener { addToCart() }
        addToFavButton.setOnClickListener {
            // The heart toggles first; then the listener hears about it with the bound product.
            addToFavButton.performFavoriteClick()
            product?.let { favListener?.onClick(context, it) }
        }
        // Starts cleared, as a reused card is after reset.
        reset()
    }

    fun setOnShoppingCartButtonClickListener(listener: ButtonListener) {
        cartListener = listener
    }

    fun setOnFavoriteButtonClickListener(listener: ButtonListener) {
        favListener = listener
    }

    /** Adds the product to the cart, as [OnAddToShoppingCartCoroutine] decides, then tells the cart listener. */
    private fun addToCart() {
        val item = product ?: return
        // launch returns before the add finishes, so the cart listener hears about the tap, not
        // the result of the add.
        vm.viewModelScope.launch { OnAddToShoppingCartCoroutine(vm, true, null).run() }
        cartListener?.onClick(context, item)
    }

    /**
     * Also hides the sold-out cover and coming-soon label through clearPriceState.
     */
    override fun reset() {
        imageView.setImageDrawable(null)
        titleView.text = ""
        priceView.text = ""
        suggestPriceView.text = ""
        tags.isVisible = false
        talmeRiaView.bind(null)
        clearPriceState()
    }

    override fun bind(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        // With no product stored for this sale page, the card keeps whatever it showed before.
        val item = ViewModelProvider(owner)[RecommendProductStore::class.java].products[salePageId] ?: return
        if (observedOwner !== lifecycleOwner) {
            observedOwner = lifecycleOwner
            lifecycleOwner.lifecycle.addObserver(this)
        }
        // Each button shows unless its listener says it is unavailable; the picture uses
        // viewOption's image ratio.
        bind(item, ProductCardViewAttr(favListener?.isAvailable != false, cartListener?.isAvailable != false, CmsProductCardEdge(viewOption.imageRatio)))
        // Tag keys are joined by two spaces; for example, "New" and "Hot" become "New  Hot". With
        // no tags the row hides.
        tags.text = item.displayTags.joinToString("  ") { it.key }
        tags.isVisible = item.displayTags.isNotEmpty()
        // The card's sale page group, where the card shows it and the shop turns it on.
        talmeRiaView.bind(item.talmeRia.takeIf { shouldShowTalmeRia && ProductCardConfig(context).isTalmeRiaEnable })
    }

    /** The sold-out cover, saying what the shop offers instead. */
    override fun bindPriceConfig(soldOutActionType: SoldOutActionType) {
        // Shows the cover and sets its text again on every call.
        soldOutView.isVisible = true
        soldOutView.findViewById<TextView>(CmsResourceIds.product_card_sold_out_text).text = getSoldOutText(context, soldOutActionType)
    }

    override fun clearPriceState() {
        soldOutView.isVisible = false
        comingSoonView.isVisible = false
    }

    /**
     * Hides only the sold-out cover; the coming-soon label keeps its state.
     */
    override fun showRegularPrice() {
        soldOutView.isVisible = false
    }

    override fun showSpecialPrice() {
        comingSoonView.isVisible = true
    }

    override fun showProductCard(edge: CmsProductCardEdge, imageUrlList: List<String>) {
        // Only the first URL loads; an empty list passes null to the loader.
        ImageLoader(context).loadImage(imageView, imageUrlList.firstOrNull())
    }
}
