/*
 * Types of the theme home's rows, each a HomeItem subclass wrapping its content, so one list can
 * mix promotions, the hot-sale ranking, template components and section titles.
 */
package homeitems

import com.torlanix.data.model.shopapp.home.ECoupon
import com.torlanix.data.model.shopapp.home.Promotion
import component.ComponentItem
import hotsale.HotSaleItem

/** A row of the theme home. */
abstract class HomeItem

/** The flipper of the home's e-coupons, then its promotions. */
class PromotionItem(val data: Data) : HomeItem() {
    class Data(val content: Content)

    /**
     * Either list may be null.
     */
    class Content(val coupons: List<ECoupon>?, val promotions: List<Promotion>?)
}

/** The hot-sale ranking's products. */
class HotSaleRankingItem(val items: List<HotSaleItem>) : HomeItem()

/** A layout picture of a template component. */
class ComponentRowItem(val item: ComponentItem) : HomeItem()

/** A section's title. */
class HeaderItem(val title: String) : HomeItem()
