package com.torlanix.activity

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/** Base of the screens with the side drawer. */
open class NyBaseDrawerActivity : NyBaseActionBarActivity() {
    lateinit var drawerLayout: DrawerLayout

    fun openDrawer() = drawerLayout.openDrawer(GravityCompat.START)

    fun closeDrawer() = drawerLayout.closeDrawer(GravityCompat.START)
}
