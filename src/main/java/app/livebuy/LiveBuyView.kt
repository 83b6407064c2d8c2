/*
 * Builds a web view at construction, attaches it to the controller and nests it in a container
 * inside this view. The controller and the container are exposed so a CMS block can drive the page
 * and reach its layout.
 */
package app.livebuy

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import webcontroller.WebViewController

/** The shop's live selling page in a CMS block: a web view in its [container], driven by [webController]. */
class LiveBuyView(context: Context) : FrameLayout(context) {
    val webController = WebViewController()
    val container = FrameLayout(context)

    /** Whether the next bind loads the page again, although it has loaded. */
    var shouldReload = true

    /**
     * The web view is created here, once for each LiveBuyView.
     */
    init {
        val webView = WebView(context)
        webController.attach(webView)
        container.addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The container takes the full width and wraps its height instead of filling this view.
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
