/*
 * Builds a ProductCardGridView for a Context and wires its item click, add-to-cart and favorite
 * listeners to handlers that share the same callbacks and tracking info. For grids of more than
 * two columns, it also switches the view to a short card layout and rewrites the view's
 * constraints. As an AndroidView factory it runs when a view is created, not on every
 * recomposition.
 */
package recommend.ui

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import app.handlers.CmsResourceIds
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.view.ProductCardGridView
import salepage.CardLayoutType
import salepage.ui.CardViewOptions
import cardaction.ProductCardCallbacks

class ProductCardViewFactory(
    private val uiSetting: RecommendUiSetting,
    private val callbacks: ProductCardCallbacks,
    private val trackingInfo: RecommendProductTrackingInfo
) : (Context) -> ProductCardGridView {

    override fun invoke(context: Context): ProductCardGridView {
        val view = ProductCardGridView(context)

        view.shouldShowTalmeRia = true
        view.itemViewClickListener = RecommendItemClickHandler(context, callbacks, trackingInfo)
        view.setOnShoppingCartButtonClickListener(RecommendAddToCartHandler(callbacks, trackingInfo))
        view.setOnFavoriteButtonClickListener(RecommendFavoriteHandler(callbacks, trackingInfo))

        // A value of 3 or more takes this branch, while 1 or 2 columns keep the default options
        // and the layout's own constraints.
        if (uiSetting.columnCount > 2) {
            view.viewOption = CardViewOptions.derive(CardViewOptions.DEFAULT, 0.0, CardLayoutType.Short, 7)
            // With more than two columns, the favorite and cart buttons move below the second price line
            val constraintSet = ConstraintSet()
            // Cloning copies the view's current constraints first, so every constraint not cleared
            // or reconnected below is kept when the set is applied.
            constraintSet.clone(view)
            constraintSet.clear(CmsResourceIds.product_card_fav_button, ConstraintSet.TOP)
            constraintSet.clear(CmsResourceIds.product_card_add_to_shopping_cart, ConstraintSet.TOP)
            // The old end link of the second price line is cleared before its end is pinned to the
            // parent's end.
            constraintSet.clear(CmsResourceIds.product_card_price2, ConstraintSet.END)
            constraintSet.connect(
                CmsResourceIds.product_card_price2,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                CmsResourceIds.product_card_fav_button,
                ConstraintSet.TOP,
                CmsResourceIds.product_card_price2,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                CmsResourceIds.product_card_add_to_shopping_cart,
                ConstraintSet.TOP,
                CmsResourceIds.product_card_price2,
                ConstraintSet.BOTTOM
            )
            // Until this call the edits live only in the ConstraintSet, and the view is unchanged.
            constraintSet.applyTo(view)
        }
        return view
    }
}
