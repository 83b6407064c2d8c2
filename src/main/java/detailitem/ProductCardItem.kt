/*
 * Wraps a product entry as a detail-list item that reports span 5.
 */
package detailitem

import app.ui.imagegallery.SpanProvider
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

/** A product of the detail page, shown as a card. */
class ProductCardItem(val data: InfoModuleCommonDetailDataItemList) : SpanProvider {
    override fun getSpan() = 5
}
