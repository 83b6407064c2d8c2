/*
 * Open properties let subclasses override the text and colours, and the text is read from a string
 * resource at construction.
 */
package app.loginmode

import android.content.Context
import android.graphics.Color
import com.torlanix.R

/** The look of a sign-in button: its text and colours. This one: the shop's own sign-in. */
open class LoginAppMode(context: Context) {
    open val text: String = context.getString(R.string.login_main_login_btn)
    open val backgroundColor: Int = Color.rgb(0xD8, 0x43, 0x15)
    open val textColor: Int = Color.WHITE
}
