package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import binding.ProductCardBindable
import formatting.PriceFormat
import n5.ImageLoader
import productcard.ProductCardItem
import recommend.ui.RecommendProductStore
import salepage.ui.CardViewOptions

/**
 * A product card of a grid: picture, title, price and listed price, with cart and favourite
 * buttons shown when their listener can act. It shows the product of the sale page it is bound
 * to, looked up in its screen's [RecommendProductStore].
 */
class ProductCardGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), ProductCardBindable {

    /** A card button's action, and whether it has one. */
    interface ButtonListener {
        val isAvailable: Boolean

        fun onClick(context: Context, product: ProductCardItem)
    }

    var shouldShowTalmeRia = false
    var itemViewClickListener: ((ProductCardItem) -> Unit)? = null
    var viewOption: CardViewOptions = CardViewOptions.DEFAULT
        set(value) {
            field = value
            title.maxLines = value.titleMaxLines
        }

    private val image: ImageView
    private val title: TextView
    private val price: TextView
    private val listedPrice: TextView
    private val cartButton: View
    private val favButton: View
    private var cartListener: ButtonListener? = null
    private var favListener: ButtonListener? = null

    /** The product shown; null while unbound. */
    var product: ProductCardItem? = null
        private set

    init {
        inflate(context, LayoutResources.product_card_grid_view, this)
        image = findViewById(CmsResourceIds.product_card_image)
        title = findViewById(CmsResourceIds.product_card_title)
        price = findViewById(CmsResourceIds.product_card_price1)
        listedPrice = findViewById(CmsResourceIds.product_card_price2)
        cartButton = findViewById(CmsResourceIds.product_card_add_to_shopping_cart)
        favButton = findViewById(CmsResourceIds.product_card_fav_button)
        setOnClickListener { product?.let { itemViewClickListener?.invoke(it) } }
        cartButton.setOnClickListener { product?.let { cartListener?.onClick(context, it) } }
        favButton.setOnClickListener { product?.let { favListener?.onClick(context, it) } }
        reset()
    }

    fun setOnShoppingCartButtonClickListener(listener: ButtonListener) {
        cartListener = listener
    }

    fun setOnFavoriteButtonClickListener(listener: ButtonListener) {
        favListener = listener
    }

    override fun reset() {
        product = null
        image.setImageDrawable(null)
        title.text = ""
        price.text = ""
        listedPrice.text = ""
        cartButton.visibility = View.GONE
        favButton.visibility = View.GONE
    }

    override fun bind(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        val item = ViewModelProvider(owner)[RecommendProductStore::class.java].products[salePageId] ?: return
        product = item
        ImageLoader(context).loadImage(image, item.picUrl)
        title.text = item.title
        price.text = PriceFormat.format(item.price)
        listedPrice.text = if (item.listedPrice > item.price) PriceFormat.format(item.listedPrice) else ""
        cartButton.visibility = if (cartListener?.isAvailable == true) View.VISIBLE else View.GONE
        favButton.visibility = if (favListener?.isAvailable == true) View.VISIBLE else View.GONE
    }
}
