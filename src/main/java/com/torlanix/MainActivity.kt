package com.torlanix

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import a6.FragmentNavigator
import androidx.appcompat.app.ActionBarDrawerToggle
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import app.navigation.NavigationTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.shopapp.ShopMainFragmentV2

/** The main screen: the shop's content above the bottom navigation, and the side drawer. */
class MainActivity : NyBaseDrawerActivity() {

    /** The press-back-twice rule: set by a first press on a root tab, cleared two seconds later. */
    class ExitConfirmState {
        var isExitPending = false
    }

    val exitConfirmState = ExitConfirmState()

    private var drawerToggle: ActionBarDrawerToggle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.main_activity)
        drawerLayout = findViewById(CmsResourceIds.drawer_layout)
        title = AppConfig.shopName
        drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            StringResources.navigation_drawer_open,
            StringResources.navigation_drawer_close,
        ).also {
            drawerLayout?.addDrawerListener(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.syncState()
        }
        if (savedInstanceState == null) {
            showHome()
        }
        setUpBottomNavigation(findViewById(CmsResourceIds.bottom_navigation))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        drawerToggle?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)

    /** The bottom navigation's tabs: the first entries of NavigationTab, as many as the bar holds. */
    private fun setUpBottomNavigation(bottomNavigation: BottomNavigationView) {
        val tabs = NavigationTab.values().take(bottomNavigation.maxItemCount)
        bottomNavigation.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        tabs.forEachIndexed { index, tab ->
            bottomNavigation.menu.add(Menu.NONE, index, index, tab.iconName)
        }
        bottomNavigation.setOnItemSelectedListener { item ->
            when (tabs[item.itemId]) {
                NavigationTab.Home -> {
                    if (supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) !is ShopMainFragmentV2) {
                        showHome()
                    }
                    true
                }
                // The other tabs' screens open through NavigationActionHandler, which waits for the
                // router and those screens.
                else -> false
            }
        }
    }

    private fun showHome() {
        FragmentNavigator().also {
            it.fragment = ShopMainFragmentV2()
            it.containerId = CmsResourceIds.content_frame
        }.navigate(this)
    }
}
