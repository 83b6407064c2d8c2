/*
 * Hosts one routed fragment in content_frame, under a toolbar whose up arrow acts as back.
 */
package com.torlanix

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.handlers.CmsResourceIds
import app.handlers.ContentRedirectRouteLambda
import app.handlers.LayoutResources
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouterHelper
import navargs.LoginArgsHolder

/**
 * The content holder: shows the fragment of a route (ContentRedirectActivityArgs) that a screen
 * without room for it, or no screen, opened. A route that asks a signed-out visitor to sign in
 * opens the sign-in instead, and the holder closes.
 */
class ContentFragmentHolderActivity : NyBaseActionBarActivity() {

    /**
     * Arguments decoded from the launching intent's extras, with an empty Bundle used when there
     * are none.
     */
    val args = LoginArgsHolder(ContentRedirectActivityArgs::class) { intent.extras ?: Bundle() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.content_fragment_activity)
        val toolbar = findViewById<Toolbar>(CmsResourceIds.toolbar)
        // When the theme already gives an action bar, the layout's toolbar is hidden so that two
        // bars don't show; otherwise the toolbar becomes the action bar.
        if (supportActionBar == null) setSupportActionBar(toolbar) else toolbar.visibility = View.GONE
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setNavigationAction { onBackPressedDispatcher.onBackPressed() }
        // Runs only on first creation: after recreation the fragment manager restores the
        // fragment, and navigating again would add a second one.
        if (savedInstanceState == null) {
            RouterHelper.build(args.value.route)
                .addConfig(ContentRedirectRouteLambda(args, this))
                .addConfig { it.fragment { containerId = CmsResourceIds.content_frame } }
                .navigate(this, null)
        }
    }
}
