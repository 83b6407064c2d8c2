/*
 * Implements the CMS page's tap callbacks. Banner taps and blog taps both pass their link to
 * LinkOpener. The nested listener reports a product tap to analytics and then opens that product's
 * page. trackProductClick and handleProductClick only send a plain click event, and do nothing
 * when the card is null.
 */
package ui.pages

import android.content.Context
import analytics.Analytics
import app.cms.model.CmsBlogItem
import app.productcard.ProductCardEntity
import app.router.RouteFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import linking.LinkOpener
import pages.CmsPage
import screen.contract.Presenter

/**
 * What taps on a CMS page's blocks do, from [context]: a picture or an article opens its link (a
 * link into the app opens its screen, a sale page its product page, any other link the apps that
 * view it); a product card opens its product page. Also the presenter that reloads the page.
 */
open class BannerClickActions(val context: Context) : CmsPage.BannerClickHandler, CmsBlogClickListener {
    @JvmField
    var presenter: Presenter? = null

    /**
     * A null material passes a null link on to LinkOpener.
     */
    override fun onBannerClick(material: CmsBannerMaterial?) = openLink(material?.linkUrl)

    override fun onBlogClick(item: CmsBlogItem) = openLink(item.linkUrl)

    private fun openLink(link: String?) = LinkOpener.open(link, context)

    /** A tap on a CMS product card: reports it under the block's name and place, and opens the product page. */
    open class CmsProductClickListener(val actions: BannerClickActions) : CmsProductClickHandler {
        override fun onProductClick(card: ProductCardEntity, label: String, position: Int) {
            val id = card.salePageId.toString()
            // The block label fills two arguments and the sale page id two more; the source "cms"
            // and the position, as text, are sent too.
            Analytics.getInstance().trackSelectItem(label, label, id, card.title, "cms", id, null, position.toString())
            // Hidden sale pages open by their code instead of their id: a hidden card passes
            // salePageCode, while any other card passes its id as text.
            val hidden = card.statusDef == SalePageKindDef.Hidden
            RouteFactory.createProductPageRoute(
                ProductPageActivityArgs(if (hidden) card.salePageCode else id, AppConfig.getShopId(), card.statusDef.name, "cms", false),
            ).navigate(actions.context, null)
        }
    }

    companion object {
        /** Counts a tap on a CMS product card in the shop's product click events. */
        @JvmStatic
        fun trackProductClick(actions: BannerClickActions, card: ProductCardEntity?) {
            card ?: return
            Analytics.getInstance().sendEvent("cms", "product_click", card.salePageId.toString())
        }

        @JvmStatic
        fun handleProductClick(actions: BannerClickActions, card: ProductCardEntity?) = trackProductClick(actions, card)
    }
}
