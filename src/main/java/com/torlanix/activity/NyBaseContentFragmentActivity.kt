/*
 * Gives every subclass the same layout. The layout's toolbar becomes the action bar unless the
 * theme supplies one, Up behaves like Back, and the subclass's fragment goes into content_frame.
 */
package com.torlanix.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources

/** Base of the screens whose content is one fragment, under the shop's toolbar. */
abstract class NyBaseContentFragmentActivity : NyBaseActionBarActivity() {

    /** The fragment this screen shows; made once, not again when the screen is recreated. */
    abstract fun createContentFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.content_fragment_activity)
        val toolbar = findViewById<Toolbar>(CmsResourceIds.toolbar)
        // A theme with its own action bar keeps it, and the layout's toolbar stays hidden.
        if (supportActionBar == null) setSupportActionBar(toolbar) else toolbar.visibility = View.GONE
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only takes effect when the layout's toolbar became the action bar; with the theme's bar,
        // toolbar is null and this does nothing.
        setNavigationAction { onBackPressedDispatcher.onBackPressed() }
        // After recreation the fragment manager has already restored the fragment, so this check
        // keeps a second one from being added.
        if (supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) == null) {
            supportFragmentManager.beginTransaction()
                .replace(CmsResourceIds.content_frame, createContentFragment())
                .commit()
        }
    }
}
