/*
 * Inflates a swipe layout into this view, shows the given action text, and places the caller's
 * swipeable view inside the layout's container.
 */
package productcard.swipe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import ui.BaseView

internal class ProductCardSwipeView(context: Context, actionInfo: String, val swipeableView: View) :
    BaseView(context, null) {

    private val view: View = LayoutInflater.from(context).inflate(R.layout.product_card_swipe_component_view, this, true)

    val swipeViewContainer by lazy { view.findViewById<LinearLayout>(R.id.swipe_layout) }
    private val swipeActionInfo by lazy { view.findViewById<TextView>(R.id.swipe_action_info) }

    init {
        swipeActionInfo.text = actionInfo
        // This runs once at construction, so the container holds the wrapped view from the start.
        // The lazy lookups work here because inflation into this view has already happened.
        swipeViewContainer.addView(swipeableView)
    }
}
