/*
 * Supplies a text action view for the reload menu item and forwards each tap to a listener that
 * can be set.
 */
package com.torlanix.base.menu.reloadview

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider
import app.reloadmenu.ReloadClickListener
import app.handlers.StringResources
import com.torlanix.base.menu.MenuActionView

/** The menu's reload action: tells listener when tapped. */
class ReloadActionProvider(context: Context) : ActionProvider(context) {
    /**
     * Read at tap time, so it may be assigned after the view is built; when it is null, taps are
     * ignored.
     */
    var listener: ReloadClickListener? = null

    override fun onCreateActionView(): View = MenuActionView.create(context, StringResources.menu_reload) { listener?.onReload() }
}
