/*
 * Type 0 passes the target to PromotionBasketLayout.handleNavigationClick; any other type sends a
 * back press through the WebViewContentActivity's dispatcher. The KeyEvent.Callback parameter type
 * does not enforce the branch's type, so a mismatched target throws ClassCastException.
 */
package promotion.basket.listeners

import android.view.KeyEvent
import android.view.View
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.web.WebViewContentActivity

class NavigationClickListener(val target: KeyEvent.Callback, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> PromotionBasketLayout.handleNavigationClick(target as PromotionBasketLayout)
            else -> (target as WebViewContentActivity).apply { onBackPressedDispatcher.onBackPressed() }
        }
    }
}
