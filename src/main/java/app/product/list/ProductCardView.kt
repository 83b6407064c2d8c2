/*
 * Product card tile for CMS product lists, built on the shared add-to-cart view base. It inflates
 * a fixed layout into itself and looks up child views lazily for the base class. It toggles the
 * sold-out, coming-soon and favorite-background overlays through overrides of the base's hooks.
 * showProductCard fixes the card width and shapes the image. onCreate logs a product click for
 * each product event once a lifecycle owner is attached.
 */
package app.product.list

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import app.analytics.Analytics
import app.handlers.CmsResourceIds
import app.handlers.ProductCardLayouts
import app.image.ImageSetting
import app.productcard.AddToCartView
import app.productcard.ShoppingCartClickListener
import app.resources.ContentDescriptionStrings
import app.ui.DensityUtils
import app.ui.getSoldOutText
import app.ui.setStrikeThrough
import app.view.ViewUtils

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

import java.math.BigDecimal

import tracking.action.DefaultCartMode

import ui.pages.CmsPageType

public class ProductCardView(
    context: Context,
    public val cmsType: CmsPageType,
) : AddToCartView(
    context,
    null,
    DefaultCartMode(),
) {
    /**
     * With attachToRoot true, inflate returns this view itself, so rootView is the card and its
     * lookups search the inflated children.
     */
    private val rootView = LayoutInflater.from(context).run {
        inflate(
            ProductCardLayouts.product_card_component_grid_list_px,
            this@ProductCardView,
            true,
        )
    }

    /**
     * Each child is looked up once, on first access, and then cached.
     */
    private val titleLazy = lazy { rootView.findViewById<TextView>(CmsResourceIds.product_card_title) }

    private val imageLazy = lazy {
        rootView.findViewById<ProductImagePagerView>(CmsResourceIds.product_card_product_img)
    }

    private val suggestPriceLazy = lazy {
        rootView.findViewById<TextView>(CmsResourceIds.product_card_suggest_price)
    }

    private val priceLazy = lazy {
        rootView.findViewById<TextView>(CmsResourceIds.product_card_price)
    }

    private val favButtonLazy = lazy {
        rootView.findViewById<FavoriteButton>(CmsResourceIds.product_card_fav_button)
    }

    private val cartButtonLazy = lazy {
        rootView.findViewById<View>(CmsResourceIds.product_card_add_to_shopping_cart)
    }

    private val favBgLazy = lazy {
        rootView.findViewById<ConstraintLayout>(CmsResourceIds.product_card_fav_bg)
    }

    override val titleView: TextView
        get() = titleLazy.value

    override val imageView: ProductImagePagerView
        get() = imageLazy.value

    override val suggestPriceView: TextView
        get() = suggestPriceLazy.value

    override val priceView: TextView
        get() = priceLazy.value

    override val addToFavButton: FavoriteButton
        get() = favButtonLazy.value

    override val addToShoppingCartButton: View
        get() = cartButtonLazy.value

    private val favBg: ConstraintLayout
        get() = favBgLazy.value

    /**
     * Unlike the lazy lookups, these two are resolved eagerly while the view is constructed.
     */
    private val soldOutView: View = rootView.findViewById(CmsResourceIds.product_card_soldout_cover)

    private val comingSoonView: View = rootView.findViewById(CmsResourceIds.product_card_comingsoon_label)

    /**
     * The suggested price is struck through once here and stays that way for the view's whole
     * life.
     */
    init {
        suggestPriceView.setStrikeThrough(true)
        // tapping the background around the favorite button acts like tapping the button
        ViewUtils.setClickListener(favBg) { addToFavButton.performFavoriteClick() }
        ViewUtils.setClickListener(addToShoppingCartButton, ShoppingCartClickListener(this))
    }

    /**
     * Hides the tappable background together with the button, so the background cannot take taps
     * while the button is gone.
     */
    override fun hideAddToFavButton() {
        super.hideAddToFavButton()
        favBg.isVisible = false
    }

    /**
     * Clearing price state here only hides the coming-soon label, which showSpecialPrice shows
     * again.
     */
    override fun clearPriceState() {
        comingSoonView.isVisible = false
    }

    /**
     * The regular price hides the sold-out cover that bindPriceConfig shows.
     */
    override fun showRegularPrice() {
        soldOutView.isVisible = false
    }

    override fun showSpecialPrice() {
        comingSoonView.isVisible = true
    }

    override fun bindFavButton(productTitle: String, productPrice: BigDecimal, categoryTitle: String?, imgUrl: String?) {
        super.bindFavButton(productTitle, productPrice, categoryTitle, imgUrl)
        favBg.isVisible = true
    }

    /**
     * Every call shows the sold-out cover and sets its label from the sold-out action type.
     */
    override fun bindPriceConfig(soldOutActionType: SoldOutActionType) {
        soldOutView.isVisible = true
        soldOutView.findViewById<TextView>(CmsResourceIds.product_card_sold_out_text).run {
            text = getSoldOutText(context, soldOutActionType)
        }
    }

    /**
     * Width is forced to 120 dp using the display density; for example, on a 3.0 density screen
     * that is 360 px.
     */
    override fun showProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        rootView.layoutParams.apply {
            this.width = DensityUtils.dpToPx(120.0f, context.resources.displayMetrics) // Fixed value
        }

        // set out line
        val outlineProvider = object : ViewOutlineProvider() {
            // Corners get a 5 dp radius, recomputed from the view's current size each time the
            // outline is requested.
            override fun getOutline(view: View, outline: Outline?) {
                outline?.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    DensityUtils.dpToPx(5.0f, resources.displayMetrics).toFloat(),
                )
            }
        }

        imageView.outlineProvider = outlineProvider
        imageView.clipToOutline = true

        // Only the first picture is shown; an empty list leaves earlier image URLs in place, which
        // matters when a recycled card is rebound.
        if (picList.isNotEmpty()) {
            imageView.imageUrls = picList.take(1)
        }
        val settings = ImageSetting()
        settings.ratio = imageScale.heightWidthRatio
        // A ratio of 1.0 keeps ImageSetting's default scale type; any other ratio, such as 1.5,
        // crops the image to fill the frame.
        if (imageScale.heightWidthRatio != 1.0) {
            settings.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        imageView.customSetting = settings
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // For the owner's lifetime, logs each product event as a product click with its sale page
        // id, title and this card's page type name.
        vm.productEvents.observe(owner) { actionEvent ->
            Analytics.instance.logProductClick(
                context.getString(ContentDescriptionStrings.fa_cms_buy_again_product),
                actionEvent.product.salePageId.toString(),
                actionEvent.product.title,
                cmsType.name,
                null,
                null,
            )
        }
    }
}
