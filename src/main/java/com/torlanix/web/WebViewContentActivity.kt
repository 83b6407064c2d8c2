/*
 * Hosts one WebViewWithControlsFragment in content_frame, named by its class in the intent, and
 * turns menu items and back presses into calls on its WebView. open builds the intent. onCreate
 * instantiates the fragment only on a fresh start, since the fragment manager restores it after a
 * recreation. The nested ActionMenuController's flags decide which items exist, and its constants
 * are their ids.
 */
package com.torlanix.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import com.torlanix.activity.NyBaseActionBarActivity

/**
 * A web page's screen: holds the web fragment its intent names, with the page's menu (back,
 * forward, close, refresh; [actionMenuController] says which show); back goes back in the page.
 */
class WebViewContentActivity : NyBaseActionBarActivity() {
    /**
     * When this is null, no items are added. The flags are read only while the menu is built, so a
     * later change shows only once the menu is built again, for example after
     * invalidateOptionsMenu.
     */
    var actionMenuController: ActionMenuController? = ActionMenuController()

    /**
     * Looked up on every use; null when content_frame holds no fragment or one of another type,
     * and the menu and back then do nothing or fall back.
     */
    private val page get() = supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? WebViewWithControlsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.content_fragment_activity)
        // The layout's toolbar becomes the action bar only when the theme supplies none; otherwise
        // it is hidden so that only one bar shows.
        findViewById<Toolbar>(CmsResourceIds.toolbar).also { if (supportActionBar == null) setSupportActionBar(it) else it.visibility = android.view.View.GONE }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            // The !! throws when the fragment extra is missing, so screens are opened through
            // open; a class name that is not a Fragment fails here too.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            // commitNow makes the fragment findable through page as soon as onCreate returns.
            supportFragmentManager.beginTransaction().replace(CmsResourceIds.content_frame, fragment).commitNow()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        actionMenuController?.let { controller ->
            if (controller.back) menu.add(Menu.NONE, ActionMenuController.BACK, Menu.NONE, "Back")
            if (controller.forward) menu.add(Menu.NONE, ActionMenuController.FORWARD, Menu.NONE, "Forward")
            if (controller.refresh) menu.add(Menu.NONE, ActionMenuController.REFRESH, Menu.NONE, "Refresh")
            if (controller.close) menu.add(Menu.NONE, ActionMenuController.CLOSE, Menu.NONE, "Close")
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val webView = page?.getWebView()
        when (item.itemId) {
            // Steps back only when the page has history; otherwise the tap does nothing but is
            // still consumed by the return true below.
            ActionMenuController.BACK -> webView?.takeIf { it.canGoBack() }?.goBack()
            ActionMenuController.FORWARD -> webView?.takeIf { it.canGoForward() }?.goForward()
            ActionMenuController.REFRESH -> webView?.reload()
            // The up arrow closes the screen just as Close does.
            ActionMenuController.CLOSE, android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** A result the page's payment (Google Pay's sheet) waits for goes to the page. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed on to the page unchanged, after the activity's own handling.
        @Suppress("DEPRECATION")
        page?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The page's own back wins. Only when it returns false (no history, no view, or no page)
        // does the screen's default back run.
        if (page?.handleBackPressed() != true) super.onBackPressed()
    }

    /** Which of the page's menu items show. */
    class ActionMenuController {
        var back = true
        var forward = false
        var close = false
        var refresh = false

        fun setItemsVisible(back: Boolean, forward: Boolean, close: Boolean, refresh: Boolean) {
            this.back = back
            this.forward = forward
            this.close = close
            this.refresh = refresh
        }

        companion object {
            /**
             * onOptionsItemSelected matches these ids, so they must stay distinct from each other
             * and from android.R.id.home.
             */
            const val BACK = 1
            const val FORWARD = 2
            const val REFRESH = 3
            const val CLOSE = 4
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "com.torlanix.web.fragment"
        private const val EXTRA_ARGUMENTS = "com.torlanix.web.arguments"

        /** Opens the web fragment [fragment] with [arguments] in a screen of its own. */
        fun open(context: Context, fragment: Class<out Fragment>, arguments: Bundle) {
            context.startActivity(
                Intent(context, WebViewContentActivity::class.java).putExtra(EXTRA_FRAGMENT, fragment.name).putExtra(EXTRA_ARGUMENTS, arguments),
            )
        }
    }
}
