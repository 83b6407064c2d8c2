/*
 * Wraps a menu item. It exposes the item's action provider only when that provider is a
 * QuestionActionProvider. It also exposes the icon image view found in the item's action view.
 */
package menu.question

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.questionview.QuestionActionProvider
import menu.MenuItemWrapper

class QuestionMenuItemWrapper(override val menuItem: MenuItem) : MenuItemWrapper {

    override val actionProvider: ActionProvider?
        get() {
            val actionProvider = MenuItemCompat.getActionProvider(menuItem)
            return if (actionProvider is QuestionActionProvider) {
                actionProvider
            } else {
                null
            }
        }

    override val icon: View?
        get() {
            val actionView = menuItem.actionView
            // This is null when the item has no action view, or when that view has no child with
            // the question icon id.
            return actionView?.findViewById<ImageView>(QuestionMenuIds.actionViewQuestionIconId)
        }
}
