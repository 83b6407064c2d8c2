package app.ui

import com.torlanix.productcard.view.ProductCardListView
import salepage.CardLayoutType
import salepage.ui.CardViewOptions

/** Sets a favourites list's card up: a square picture, the full card, a two-line title. */
object ComposeTraceCheck {
    fun setUp(view: ProductCardListView) {
        view.gridView.viewOption = CardViewOptions.derive(view.gridView.viewOption, 1.0, CardLayoutType.Full, 2)
    }
}
