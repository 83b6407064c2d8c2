package com.torlanix

import android.os.Bundle
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import com.torlanix.activity.NyBaseDrawerActivity

/** The main screen: the shop's content above the bottom navigation, and the side drawer. */
class MainActivity : NyBaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.main_activity)
        drawerLayout = findViewById(CmsResourceIds.drawer_layout)
    }
}
