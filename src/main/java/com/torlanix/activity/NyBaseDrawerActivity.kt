/*
 * Hooks up the drawer whenever a layout is set. setContentView looks for drawer_layout, keeps it,
 * reports the drawer opening and closing to the sidebar status store, and installs the navigation
 * fragment chosen by the sidebar style. Screens without a drawer keep drawerLayout null: the open
 * and close methods then do nothing, and isDrawerOpen returns false.
 */
package com.torlanix.activity

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.handlers.CmsResourceIds
import com.torlanix.base.config.AppConfig
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import sidebar2.SidebarStatusStoreContract

/**
 * Base of the screens with the side drawer. A layout with a drawer_layout gets the shop's drawer
 * (the navigation page) in its navigation_drawer.
 */
open class NyBaseDrawerActivity : NyBaseActionBarActivity() {
    var drawerLayout: DrawerLayout? = null

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setUpDrawer()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setUpDrawer()
    }

    private fun setUpDrawer() {
        val drawer = findViewById<DrawerLayout>(CmsResourceIds.drawer_layout) ?: return
        drawerLayout = drawer
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) = SidebarStatusStoreContract.store.setOpen(true)

            override fun onDrawerClosed(drawerView: View) = SidebarStatusStoreContract.store.setOpen(false)
        })
        // Added only when the layout has a navigation_drawer container that is still empty, so a
        // restored state or a repeated setContentView never stacks a second fragment.
        if (findViewById<View>(CmsResourceIds.navigation_drawer) != null &&
            supportFragmentManager.findFragmentById(CmsResourceIds.navigation_drawer) == null
        ) {
            // commitNow installs the fragment synchronously, so it exists by the time
            // setContentView returns.
            supportFragmentManager.beginTransaction()
                .replace(
                    CmsResourceIds.navigation_drawer,
                    if (AppConfig.getDisplayConfig().sidebarStyle == MULTI_LAYER) MultiLayerNavigationFragment() else NavigationPageFragment(),
                )
                .commitNow()
        }
    }

    /**
     * False when there is no drawer.
     */
    fun isDrawerOpen(): Boolean = drawerLayout?.isDrawerOpen(GravityCompat.START) == true

    fun openDrawer() {
        drawerLayout?.openDrawer(GravityCompat.START)
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    companion object {
        /** The layout settings' drawer style of the multi-layer drawer. */
        const val MULTI_LAYER = "MultiLayer"
    }
}
