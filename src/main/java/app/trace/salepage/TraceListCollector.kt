/*
 * Applies each favorite list from the trace-list flow to the fragment. For a non-null list it sets
 * the empty view, replaces the adapter's items and caches a ProductCardItem per sale page id in
 * the fragment's traceData. It then resets scrolling and refreshes the adapter. The same value,
 * null or not, is then passed to FavoriteHelper. The fragment's binding must be non-null whenever
 * a value is emitted.
 */
package app.trace.salepage

import android.view.View
import com.torlanix.trace.TraceSalePageListFragment
import favorite.FavoriteData
import app.helper.FavoriteHelper
import image.ImageUrlHelper
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import productcard.ProductCardItem

internal class TraceListCollector(
    private val fragment: TraceSalePageListFragment,
) : FlowCollector<List<FavoriteData>?> {

    override suspend fun emit(value: List<FavoriteData>?) {
        // Hidden first on every emission, so a null list leaves the empty view hidden.
        fragment.binding!!.emptyView.hide()
        if (value != null) {
            if (value.isNotEmpty()) {
                fragment.binding!!.emptyView.hide()
            } else {
                fragment.binding!!.emptyView.setVisibility(View.VISIBLE)
            }

            // toMutableList makes a new list, so the adapter gets its own copy rather than the
            // emitted instance.
            fragment.mAdapter.items = value.toMutableList()

            // Cache the product card data of each traced item by its sale page id
            for (item in value) {
                // Items without a sale page id all share key 0 and are stored with salePageId 0.
                // Missing text, prices and lists default to empty values or zero.
                fragment.traceData.productCardMap.put(
                    item.salePageId ?: 0,
                    ProductCardItem(
                        salePageId = item.salePageId ?: 0,
                        title = item.title ?: "",
                        multiplePicUrls = emptyList(),
                        singlePicUrl = item.picUrl?.let { ImageUrlHelper.toImageUrl(it) } ?: "",
                        price = item.price ?: BigDecimal.ZERO,
                        suggestPrice = item.suggestPrice ?: BigDecimal.ZERO,
                        priceDisplayType = item.priceDisplayType,
                        pairsPrice = item.pairsPrice ?: BigDecimal.ZERO,
                        pairsPoint = item.pairsPoint ?: 0,
                        isSoldOut = false,
                        isComingSoon = false,
                        displayTags = item.displayTags ?: emptyList(),
                        pricePromotion = item.promotionPrices ?: emptyList(),
                        sellingStartDateTime = item.sellingStartDateTime,
                        listingStartDateTime = item.listingStartDateTime,
                        isShowSellingStartDateTime = item.isShowSellingStartDateTime,
                        enableIsComingSoon = item.enableIsComingSoon,
                        metaFields = item.metafields,
                    ),
                )
            }
            fragment.scrollHelper?.reset()
            // Runs only after both the items and the card cache are replaced. A full refresh is
            // used because the whole list changed.
            fragment.mAdapter.notifyDataSetChanged()
        }

        // Outside the null check, so this runs even when the list is null and the fragment was
        // left untouched.
        FavoriteHelper(fragment.requireActivity()).updateFavorites(value)
    }
}
