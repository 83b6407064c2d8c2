/*
 * Routes a click to one of several actions picked by the id given at construction. The target is
 * cast to the type that id expects, so a mismatched pair throws ClassCastException on click. Ids 0
 * to 3 cover the screenshot alert, the offline view, a plain function and a dialog; every other id
 * means a sidebar item holder.
 */
package app.melrabex

import android.view.View
import app.base.R
import app.dialog.CommonDialog
import sidebar2.SidebarAdapter
import com.torlanix.main.WelcomeOfflineView

class DelegatingClickListener(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> (target as ScreenshotAlert).snackbar.let {
                it.view.visibility = View.GONE
                it.dismiss()
            }
            1 -> with(target as WelcomeOfflineView) {
                onSecondaryClick?.invoke()
            }
            2 -> (target as Function0<*>).invoke()
            3 -> with(target as CommonDialog) {
                dismiss()
            }
            else -> with(target as SidebarAdapter.ItemViewHolder) {
                // Both the navigation name and the tracked title come from the list entry at the
                // holder's current position.
                val navigateName = adapterSidebarViewModelList[itemPosition].navigateName
                listener.onItemClick(itemPosition, navigateName, null)
                listener.onTrackEvent(itemView.context.getString(R.string.fa_side_bar_nav_menu), null, adapterSidebarViewModelList[itemPosition].sideBarTitle, null)
            }
        }
    }
}
