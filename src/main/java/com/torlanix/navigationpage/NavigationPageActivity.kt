/*
 * Shows the drawer as a stand-alone screen, whose content fragment is chosen by the display
 * config's sidebar style.
 */
package com.torlanix.navigationpage

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/**
 * The navigation page (route NavigationPageActivity): the side drawer's rows as a screen of their
 * own, the drawer the layout settings choose; a row opens its screen in this screen's content.
 */
class NavigationPageActivity : NyBaseContentFragmentActivity() {
    /**
     * The multi-layer style gets MultiLayerNavigationFragment; every other style gets the
     * single-list NavigationPageFragment.
     */
    override fun createContentFragment(): Fragment =
        if (AppConfig.getDisplayConfig().sidebarStyle == NyBaseDrawerActivity.MULTI_LAYER) MultiLayerNavigationFragment() else NavigationPageFragment()
}
