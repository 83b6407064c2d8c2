/*
 * Sets up the same header-over-web-view screen as the add-on detail page, but hands the body to an
 * AddOnsContentLambda built from this activity. The controller, prefs, args, back handler and
 * header state are public members. The header reads the icon and pageTitle state and runs
 * actionHolder's action with backPressHandler and finish.
 */
package com.torlanix.web.nywebview.addons

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import backpress.BackPressHandler
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import headerback.HeaderBackActionHolder
import headerback.HeaderBackIcon
import webcontroller.WebViewController
import webprefs.WebPrefs

/**
 * The shop's page of a cart bundle's add-ons, in a web view under a header whose back button the
 * page sets (its icon, and whether it steps back in the page, leaves the screen or does nothing).
 */
class AddOnsExtraPurchaseListWebActivity : NyBaseActionBarActivity() {
    val webController = WebViewController()
    /**
     * Lazy, so WebPrefs is built only on first use.
     */
    val prefs = lazy { WebPrefs(this) }
    val args = lazy { AddOnsExtraPurchaseListWebArgs.fromBundle(intent.extras ?: Bundle()) }
    val backPressHandler = BackPressHandler { finish() }
    val headerBackIcon = mutableStateOf(HeaderBackIcon.Back)
    val actionHolder = HeaderBackActionHolder()
    private val pageTitle = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webController.title.observe(this) { pageTitle.value = it }
        // Built once per onCreate from this activity, then invoked with the scaffold's content
        // padding.
        val content = AddOnsContentLambda(this)
        setContent {
            MaterialTheme {
                Scaffold(topBar = { Header() }) { content(it) }
            }
        }
    }

    /**
     * Being composable, the header reads headerBackIcon and pageTitle as state and recomposes when
     * either changes.
     */
    @androidx.compose.runtime.Composable
    private fun Header() = AddOnsHeader(headerBackIcon.value, pageTitle.value) { actionHolder.action.perform(backPressHandler, ::finish) }
}
