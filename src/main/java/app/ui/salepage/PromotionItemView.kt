/*
 * Shows one promoted sale page as a card with an image pager, title, price and add-to-cart button
 * inflated from a layout, plus a must-buy divider the owner can show or hide. The owner sets
 * addShoppingCartListener, then calls setData for each item. setData fills every child view and
 * wires card and image taps to PromotionItemClickListener, which reads addShoppingCartListener
 * back, so taps do nothing while it is null. When the button reports an add, that listener's
 * fragment is flagged for refresh and the cart count is reloaded.
 */
package app.ui.salepage

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromotionAdapter.PromotionViewListener
import com.torlanix.module.promotion.ui.v1.PromotionFragmentHost
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.ui.AddShoppingCartButton
import app.ui.AnalyticsManager
import app.ui.ViewTheme
import ff.PromoteIds
import ff.PromoteLayouts
import app.helper.ShoppingCartCountHelper
import js.w_2
import n5.ViewFinder
import tracking.action.AddToCartMode
import salepage.ui.ProductImageData
import salepage.ui.ProductImageItem
import yl.ImagePagerData

class PromotionItemView @JvmOverloads constructor(context: Context) : RelativeLayout(context, null, 0) {

    /**
     * When set, this must be a PromotionFragmentHost, because both the add-to-cart callback and
     * the click listener cast it to that type.
     */
    var addShoppingCartListener: PromotionViewListener? = null

    /**
     * attachToRoot is true, so inflate returns this RelativeLayout itself, and the click listener
     * set on view in setData covers the whole card.
     */
    private val view: View = LayoutInflater.from(context)
        .inflate(PromoteLayouts.promotion_item_layout_v2, this, true)

    private val imagePager: ProductCardImageView by ViewFinder.bind(PromoteIds.promotion_item_pic, view)
    private val mustBuyLine: View by ViewFinder.bind(PromoteIds.must_buy_item_line, view)
    private val title: TextView by ViewFinder.bind(PromoteIds.promotion_item_title, view)
    private val price: ProductPriceView by ViewFinder.bind(PromoteIds.promotion_item_price, view)
    private val addCartButton: AddShoppingCartButton by ViewFinder.bind(PromoteIds.promotion_item_add_shopping_cart, view)

    init {
        setBackgroundColor(Color.WHITE)
        ViewTheme.applyTo(this)
    }

    fun hideMustBuyLine() { mustBuyLine.visibility = GONE }

    fun showMustBuyLine() { mustBuyLine.visibility = VISIBLE }

    fun setAddShoppingCartBtnMode(mode: AddToCartMode) { addCartButton.setMode(mode) }

    fun setData(item: SalePageShort) {
        // 只有第一張圖片顯示商品標籤。
        imagePager.setupData(
            ImagePagerData(
                ProductImageData(
                    imageItems = item.PicList.mapIndexed { index, url ->
                        ProductImageItem(
                            imageUrl = url,
                            badgeImageUrls = if (index == 0) {
                                // Only index 0 gets badges: with three pictures, the first image
                                // carries the badge URLs and the other two get empty lists. A null
                                // displayTags counts as no tags.
                                w_2.h(DisplayTagUtils.getProductBadgeImageUrl(item.displayTags ?: emptyList()))
                            } else {
                                emptyList()
                            },
                            isRestricted = item.isRestricted && RestrictedProductDialog.restrictedState.value != true,
                        )
                    },
                    isRestricted = item.isRestricted && RestrictedProductDialog.restrictedState.value != true,
                    onClickListener = null,
                )
            )
        )
        title.text = item.Title

        // 設定加入購物車按鈕狀態。
        addCartButton.apply {
            AnalyticsManager.getInstance().setupButton(this)
            setSalePageId(item.SalePageId)
            isFocusable = false
            tag = item
            setSalePageId(item.SalePageId)
            setonAddShoppingCartListener(
                object : AddShoppingCartButton.OnAddShoppingCartListener {
                    // The return code is not inspected. Any callback marks the host fragment for
                    // refresh and reloads the cart count, provided a listener is set.
                    override fun onAddShoppingCart(returnCode: ReturnCode) {
                        addShoppingCartListener?.let { listener ->
                            (listener as PromotionFragmentHost).fragment.shouldRefresh = true
                            ShoppingCartCountHelper.instance.refreshShoppingCartCount(null)
                        }
                    }
                }
            )
        }

        // 設定價格顯示。
        if (item.priceDisplayType == PriceDisplayType.PointPay) {
            // Only PointPay items pass pairsPrice and pairsPoints. Every other display type shows
            // just the current and suggested prices.
            price.setupPrice(
                currentPrice = item.Price,
                originalPrice = item.SuggestPrice,
                pairPrice = item.pairsPrice,
                pairPoint = item.pairsPoints,
            )
        } else {
            price.setupPrice(
                currentPrice = item.Price,
                originalPrice = item.SuggestPrice,
            )
        }

        // 點擊商品項目或圖片會前往商品頁。
        val sharedPromotionViewListener = PromotionItemClickListener(0, this, item)
        // One listener instance serves both the image and the card, so either tap follows the same
        // path. It is rebuilt on each setData, so a reused card opens its latest item.
        imagePager.setOnClickListener(sharedPromotionViewListener)
        view.setOnClickListener(sharedPromotionViewListener)
    }
}
