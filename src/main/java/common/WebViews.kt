/*
 * Turns on DOM storage and a wide, overview-mode layout for any WebView it is called on.
 */
package common

import android.webkit.WebView

/** Lets the page keep its storage and fit the view's width. */
fun WebView.configure() {
    settings.domStorageEnabled = true
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
}
