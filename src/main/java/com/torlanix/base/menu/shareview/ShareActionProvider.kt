/*
 * Supplies a text share action view through MenuActionView and forwards each tap to a listener
 * that can be set.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider
import app.sharemenu.ShareClickListener
import app.handlers.StringResources
import com.torlanix.base.menu.MenuActionView

/** The menu's share action: tells listener when tapped. */
class ShareActionProvider(context: Context) : ActionProvider(context) {
    /**
     * Read at tap time, so it may be set after the view exists; when it is null, a tap does
     * nothing.
     */
    var listener: ShareClickListener? = null

    override fun onCreateActionView(): View = MenuActionView.create(context, StringResources.menu_share) { listener?.onShare() }
}
