/*
 * Shows a see-all text and arrow for applicable activities when there are more than five, and on
 * tap opens a dialog fragment listing them. The holder keeps the last dialog it created, so a new
 * tap dismisses that one before showing another.
 */
package app.product.firstscreen

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.adapter.BaseViewHolder
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.ApplicableActivityItem
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.product.activities.ProductActivityDialogFragment

class SeeAllViewHolder(
    itemView: View
) : BaseViewHolder<ApplicableActivityItem>(itemView) {

    val seeAllText = itemView.findViewById<TextView>(CmsResourceIds.see_all_text)
    val arrowIcon = itemView.findViewById<IconTextView>(CmsResourceIds.arrow_icon)
    var applicableActivityDialog: ProductActivityDialogFragment? = null

    override fun bind(element: ApplicableActivityItem) {
        // The threshold is strict: a count of 5 hides both views, while 6 shows them.
        if (element != null && element.count > 5) {
            seeAllText.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The activities are read at tap time from the element captured at bind.
                    val activities = element.activities
                    applicableActivityDialog?.dismiss()
                    applicableActivityDialog = ProductActivityDialogFragment().apply {
                        this.activities = activities
                        (itemView.context as? FragmentActivity)?.supportFragmentManager?.let {
                            show(it, "ApplicableActivity")
                        }
                    }
                }
            }
            arrowIcon.visibility = View.VISIBLE
        } else {
            seeAllText.visibility = View.GONE
            arrowIcon.visibility = View.GONE
        }
    }
}
