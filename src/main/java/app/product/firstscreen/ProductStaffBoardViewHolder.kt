/*
 * Renders a staff board item into a ComposeView that is looked up once when the holder is created.
 * It passes the item's staff list, its title and an add handler built from the item. The
 * composition is disposed with the view tree lifecycle when a lifecycle owner is found.
 */
package app.product.firstscreen

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.adapter.BaseViewHolder
import app.compose.ComposeUtils
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.StaffBoardItem
import app.product.staffboard.StaffBoardComposable

class ProductStaffBoardViewHolder(itemView: View) : BaseViewHolder<StaffBoardItem>(itemView) {

    val composeView: ComposeView = itemView.findViewById(CmsResourceIds.product_staff_board_compose_view)

    override fun bind(element: StaffBoardItem) {
        val lifecycleOwner: LifecycleOwner? = itemView.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        ComposeUtils.setContent(composeView) {
            StaffBoardComposable(
                staffs = element.staffs,
                title = element.title,
                onAddClick = StaffBoardClickLambda(element)
            )
        }
    }
}
