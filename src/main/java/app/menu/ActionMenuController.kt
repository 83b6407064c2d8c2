/*
 * Adds reload, share, close and question action items to the given menu and casts each item's
 * action provider to its concrete type. All four providers are then pointed at the same
 * MenuActionListener. Visibility starts at the defaults of setItemsVisible: reload and close are
 * shown, share and question are hidden. The question provider is kept as a property, while the
 * other three exist only inside init.
 */
package app.menu

import android.app.Activity
import android.view.Menu
import app.menuitem.ActionMenuItemFactory
import app.menuitem.ActionMenuItemType
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.questionview.QuestionActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

class ActionMenuController(activity: Activity, menu: Menu, listener: MenuActionListener) {
    val reloadItem = ActionMenuItemFactory.create(activity, menu, ActionMenuItemType.Reload)
    val shareItem = ActionMenuItemFactory.create(activity, menu, ActionMenuItemType.Share)
    val closeItem = ActionMenuItemFactory.create(activity, menu, ActionMenuItemType.Close)
    val questionItem = ActionMenuItemFactory.create(activity, menu, ActionMenuItemType.Question)

    val questionProvider: QuestionActionProvider

    init {
        val shareProvider = shareItem.actionProvider as ShareActionProvider
        val reloadProvider = reloadItem.actionProvider as ReloadActionProvider
        val closeProvider = closeItem.actionProvider as CloseActionProvider
        questionProvider = questionItem.actionProvider as QuestionActionProvider
        shareProvider.listener = listener
        reloadProvider.listener = listener
        closeProvider.listener = listener
        questionProvider.listener = listener

        setItemsVisible()
    }

    /**
     * Each flag is applied on its own, so an omitted argument resets its item to the default
     * rather than keeping its current visibility.
     */
    fun setItemsVisible(reload: Boolean = true, share: Boolean = false, close: Boolean = true, question: Boolean = false) {
        reloadItem.menuItem.isVisible = reload
        shareItem.menuItem.isVisible = share
        closeItem.menuItem.isVisible = close
        questionItem.menuItem.isVisible = question
    }
}
