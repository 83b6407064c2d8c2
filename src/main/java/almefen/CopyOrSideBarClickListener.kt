/*
 * Handles one of two clicks, fixed by the constructor that built the listener. The first
 * constructor stores code 0 with an invite code string and its fragment, and a click copies the
 * string to the clipboard. The second stores code 1 with a side bar menu and its tracker, and a
 * click opens a menu item. The untyped data and owner fields are cast back in onClick according to
 * that code.
 */
package almefen

import analytics.ContentDescriptionStrings
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.sidebar.events.SideBarViewItemClickEvnet
import events.EventDispatcher
import sidebarmenu.list.SideBarMenu
import sidebarmenu.list.SideBarTracker

internal class CopyOrSideBarClickListener : View.OnClickListener {

    private val clickType: Int
    private val view: View
    private val data: Any
    private val owner: Any

    constructor(view: View, data: String, owner: InviteCodeFragment) {
        clickType = 0
        this.view = view
        this.data = data
        this.owner = owner
    }

    constructor(menu: SideBarMenu, tracker: SideBarTracker, view: View) {
        this.clickType = 1
        this.view = view
        this.data = menu
        this.owner = tracker
    }

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val data = data as String
                val owner = owner as InviteCodeFragment
                val context = view.context
                val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                val clip = ClipData.newPlainText(null, data)
                // getSystemService can return null; the copy is then skipped, but the toast still
                // shows.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip)
                }
                owner.copyToast.value.show()
            }

            else -> {
                val data = data as SideBarMenu
                val owner = owner as SideBarTracker
                // Sends a tracking event with two localized strings and two nulls before the item
                // is handled.
                owner.sendEvent(
                    view.context.getString(ContentDescriptionStrings.fa_side_bar_nav_menu),
                    null,
                    view.context.getString(ContentDescriptionStrings.ga_sidebar_label_add_to_line),
                    null
                )
                // The label and bundle both come from the item at the menu's current position. The
                // same position is passed to onItemClick and posted in the click event with false.
                val position = data.position
                val labelName = data.items[position].getNavigateName()
                val bundle = data.items[data.position].getBundle()
                owner.onItemClick(data.position, labelName, bundle)
                EventDispatcher.getInstance().post(SideBarViewItemClickEvnet(v, data.position, false))
            }
        }
    }
}
