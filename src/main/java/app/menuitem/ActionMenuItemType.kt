/*
 * Lists each menu action with its title string and a constructor reference that builds its action
 * provider from a Context. Declaration order matters: ActionMenuItemFactory uses the ordinal as
 * the menu order, so reordering the entries reorders the menus.
 */
package app.menuitem

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.view.ActionProvider
import app.handlers.StringResources
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.questionview.QuestionActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

/** The actions a screen's menu can show, each with its title and its action provider. */
enum class ActionMenuItemType(@StringRes val title: Int, val provider: (Context) -> ActionProvider) {
    Reload(StringResources.menu_reload, ::ReloadActionProvider),
    Share(StringResources.menu_share, ::ShareActionProvider),
    Close(StringResources.menu_close, ::CloseActionProvider),
    Question(StringResources.menu_question, ::QuestionActionProvider),
    /**
     * Uses the same title as Share, but builds the product page's own share provider.
     */
    ProductShare(StringResources.menu_share, ::ProductPageShareActionProvider),
}
