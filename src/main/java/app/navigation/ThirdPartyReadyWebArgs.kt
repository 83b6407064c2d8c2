/*
 * Writes the page's URL into a Bundle under the key url.
 */
package app.navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** The shop's third-party account sign-in page. */
data class ThirdPartyReadyWebArgs(val url: String) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("url", url) }
}
