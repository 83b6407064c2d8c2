/*
 * Remembers the toolbar set as the action bar, so subclasses can retitle the bar and replace the
 * navigation button's click action.
 */
package com.torlanix.activity

import android.view.View
import androidx.appcompat.widget.Toolbar

/** Base of the app's screens that show the shop's action bar. */
open class NyBaseActionBarActivity : NyActionBarActivity() {

    /** The toolbar the screen set as its action bar, if it set one. */
    var toolbar: Toolbar? = null
        private set

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
    }

    /** Shows title in the action bar. */
    fun setToolbarTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    /** What the toolbar's navigation button does, in place of its default. */
    fun setNavigationAction(action: View.OnClickListener) {
        // Does nothing if no toolbar was set through setSupportActionBar.
        toolbar?.setNavigationOnClickListener(action)
    }
}
