/*
 * Exposes one layout resource id under its resource name.
 */
package common

import com.torlanix.R

/** Layouts of the app's hidden dialogs, by resource name. */
object CmsLayoutIds {
    val hidden_custom_wallet_title = R.layout.hidden_custom_wallet_title
}
