/*
 * Adds one always-shown menu action per call and wraps it: the help action in
 * QuestionMenuItemWrapper, every other action in ActionMenuItem.
 */
package app.menuitem

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import menu.MenuItemWrapper
import menu.question.QuestionMenuIds
import menu.question.QuestionMenuItemWrapper

object ActionMenuItemFactory {
    /** Adds type's action to menu, always shown, with its action provider; the help action under its own id. */
    @JvmStatic
    fun create(activity: Activity, menu: Menu, type: ActionMenuItemType): MenuItemWrapper {
        val question = type == ActionMenuItemType.Question
        // The enum ordinal is the order, so items sort as the enum lists them. Only Question gets
        // a fixed id; the rest use Menu.NONE.
        val item = menu.add(Menu.NONE, if (question) QuestionMenuIds.questionMenuId else Menu.NONE, type.ordinal, type.title)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        MenuItemCompat.setActionProvider(item, type.provider(activity))
        return if (question) QuestionMenuItemWrapper(item) else ActionMenuItem(item)
    }
}
