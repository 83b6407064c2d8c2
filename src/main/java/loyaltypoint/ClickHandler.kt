/*
 * One listener class serves two kinds of receiver, chosen by the index given at construction. The
 * receiver must match that index, or the cast in onClick throws ClassCastException.
 */
package loyaltypoint

import android.os.Bundle
import android.view.View
import com.torlanix.views.OptionsCheckGroup
import router.BundleRouter

class ClickHandler(private val receiver: Any?, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // index 0 opens the point swap page, any other index toggles every option of the group
        when (index) {
            0 -> {
                // The route carries an empty Bundle. The navigation context comes from the
                // container's view.
                val container = receiver as TransactionListContainer
                val bundle = Bundle()
                BundleRouter.createRoute(bundle, "com.torlanix.base.router.args.PointSwapRelayWebView")
                    .navigate(container.view.context, null)
                return
            }
            else -> {
                val optionsCheckGroup = receiver as OptionsCheckGroup
                val optionsCheckState = optionsCheckGroup.checkState
                // The all flag is flipped first and then copied into each of the four single
                // flags, so all five agree after a click. For example, if all were true, every
                // option ends up unchecked.
                optionsCheckState.isAllChecked = !optionsCheckState.isAllChecked
                optionsCheckState.isFirstChecked = optionsCheckState.isAllChecked
                optionsCheckState.isSecondChecked = optionsCheckState.isAllChecked
                optionsCheckState.isThirdChecked = optionsCheckState.isAllChecked
                optionsCheckState.isFourthChecked = optionsCheckState.isAllChecked
                // The new state appears on screen only once updateCheckViews redraws the group.
                optionsCheckGroup.updateCheckViews()
                return
            }
        }
    }
}
