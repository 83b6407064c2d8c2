/*
 * Holds the four views of one promotion row: the row container, the selection button, and the
 * title and content texts. Each is a delegated property that bindView resolves from a layout id on
 * the row view, and the adapter sets all four on every bind.
 */
package checkout.designatepayment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.registration.IdResources
import common.bindView

class PromotionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val layout: ConstraintLayout by bindView(IdResources.designate_payment_promotion_item_layout, view)
    val selectedButton: TextView by bindView(IdResources.designate_payment_promotion_item_selected_button, view)
    val titleView: TextView by bindView(IdResources.designate_payment_promotion_item_title, view)
    val contentView: TextView by bindView(IdResources.designate_payment_promotion_item_content, view)
}
