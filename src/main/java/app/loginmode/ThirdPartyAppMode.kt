/*
 * Uses the given content as the text on a dark grey background, and keeps the base text colour.
 */
package app.loginmode

import android.content.Context
import android.graphics.Color

/** The shop's third-party account button: the text the shop gives. */
class ThirdPartyAppMode(context: Context, content: String) : LoginAppMode(context) {
    override val text: String = content
    override val backgroundColor: Int = Color.DKGRAY
}
