/*
 * Supplies a text action view for the close menu item and forwards each tap to a listener that can
 * be set.
 */
package com.torlanix.base.menu.closeview

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider
import app.closemenu.CloseClickListener
import app.handlers.StringResources
import com.torlanix.base.menu.MenuActionView

/** The menu's close action: tells listener when tapped. */
class CloseActionProvider(context: Context) : ActionProvider(context) {
    /**
     * Read at tap time, so it may be set after the view exists; when it is null, a tap does
     * nothing.
     */
    var listener: CloseClickListener? = null

    override fun onCreateActionView(): View = MenuActionView.create(context, StringResources.menu_close) { listener?.onClose() }
}
