/*
 * Maps a product card item to a pair. The first part is the view model's image ratio, or
 * CmsProductCardEdge(1.0) when none is set. The second is the item's picture URLs.
 */
package app.productcard

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

internal class CmsEdgeListMapper(private val cartViewModel: ProductCartViewModel) :
    (ProductCardItem) -> Pair<CmsProductCardEdge, List<String>> {
    override fun invoke(originItem: ProductCardItem): Pair<CmsProductCardEdge, List<String>> {
        val cardViewAttr = cartViewModel.cardViewAttr?.imgRatio ?: CmsProductCardEdge(1.0)
        // Uses multiplePicUrls when it is non-empty; otherwise it uses a one-item list holding
        // singlePicUrl.
        val entity: List<String> = if(originItem.multiplePicUrls.isNotEmpty()){
            originItem.multiplePicUrls
        }else{
            listOf(originItem.singlePicUrl)
        }
        return Pair(cardViewAttr, entity)
    }
}
