/*
 * Overrides only the text and background, so the text stays white as in the base look.
 */
package app.loginmode

import android.content.Context
import android.graphics.Color
import com.torlanix.R

/** The Facebook sign-in button's look. */
class LoginFBAppMode(context: Context) : LoginAppMode(context) {
    override val text: String = context.getString(R.string.login_main_fb_btn)
    override val backgroundColor: Int = Color.rgb(0x18, 0x77, 0xF2)
}
