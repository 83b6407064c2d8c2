/*
 * A ViewModel, so sign-in screens that share its owner see one copy that survives configuration
 * changes.
 */
package login

import androidx.lifecycle.ViewModel
import com.torlanix.base.config.LoginType

/**
 * What the sign-in screens share while a member signs in: how (loginType), the LINE token of a
 * LINE sign-in, and whether the shop just registered the member (visible).
 */
class SocialSignInRegisterState : ViewModel() {
    var loginType: LoginType = LoginType.Torlanix
    var lineToken: String = ""
        private set
    var visible = false

    /**
     * JvmName avoids a clash with the property's JVM setter, setLineToken; Java callers call
     * updateLineToken.
     */
    @JvmName("updateLineToken")
    fun setLineToken(token: String) {
        lineToken = token
    }

    /**
     * Has the same effect as assigning loginType directly.
     */
    fun selectLoginType(type: LoginType) {
        loginType = type
    }
}
