/*
 * Hosts a WebView in Compose and hands it to the controller.
 */
package webview

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import webcontroller.WebViewController

/**
 * The screen's web view, driven by [webController]; [launchedEffectBlock] runs once the web view
 * is there, to register the page's handlers and load it.
 */
@Composable
fun NyWebViewContent(
    webController: WebViewController,
    contentModifier: Modifier,
    launchedEffectBlock: suspend CoroutineScope.() -> Unit,
) {
    // The factory runs each time this content enters composition, so attach is called for every
    // new WebView.
    AndroidView(factory = { WebView(it).also(webController::attach) }, modifier = contentModifier.fillMaxSize())
    // Keyed on the controller: the block runs on first composition and again only when a different
    // controller is passed, and it is cancelled when the content leaves.
    LaunchedEffect(webController) { launchedEffectBlock() }
}
