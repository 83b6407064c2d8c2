package com.torlanix.web.nywebview.addons

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import backpress.BackPressHandler
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import headerback.HeaderBackAction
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
    val prefs = lazy { WebPrefs(this) }
    val args = lazy { AddOnsExtraPurchaseListWebArgs.fromBundle(intent.extras ?: Bundle()) }
    val backPressHandler = BackPressHandler { finish() }
    val headerBackIcon = mutableStateOf(HeaderBackIcon.Back)
    val actionHolder = HeaderBackActionHolder()
    private val pageTitle = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webController.title.observe(this) { pageTitle.value = it }
        val content = AddOnsContentLambda(this)
        setContent {
            MaterialTheme {
                Scaffold(topBar = { Header() }) { content(it) }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun Header() {
        Row(Modifier.fillMaxWidth().padding(12.dp)) {
            val icon = when (headerBackIcon.value) {
                HeaderBackIcon.Back -> getString(R.string.web_header_back)
                HeaderBackIcon.Close -> getString(R.string.web_header_close)
                HeaderBackIcon.Nothing -> null
            }
            if (icon != null) {
                Text(icon, Modifier.clickable { onHeaderBack() }.padding(end = 12.dp))
            }
            Text(pageTitle.value)
        }
    }

    /** The header's back button: steps back in the page, leaves the screen, or does nothing. */
    private fun onHeaderBack() {
        when (actionHolder.action) {
            HeaderBackAction.JsiBack -> backPressHandler.onBackPressed()
            HeaderBackAction.NativeBack -> finish()
            HeaderBackAction.Nothing -> Unit
        }
    }
}
