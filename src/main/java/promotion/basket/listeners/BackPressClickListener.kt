/*
 * Dispatches a click by type: 0 casts the target to PromotionBasketLayout and calls its static
 * handleBackClick; any other value casts it to MultiLayerNavigationFragment and sends a back press
 * through its activity's dispatcher, doing nothing when the activity is null.
 */
package promotion.basket.listeners

import android.view.View
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class BackPressClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> PromotionBasketLayout.handleBackClick(target as PromotionBasketLayout)
            else -> (target as MultiLayerNavigationFragment).apply { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }
}
