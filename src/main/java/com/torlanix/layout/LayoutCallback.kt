/*
 * Lets a row holder hand a tapped link to its screen.
 */
package com.torlanix.layout

/** What the theme home's rows ask of their screen: to open a link (an app link opens its screen). */
fun interface LayoutCallback {
    fun onLinkClick(url: String?)
}
