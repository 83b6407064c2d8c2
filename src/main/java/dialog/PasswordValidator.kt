package dialog

import com.torlanix.data.model.login.RegexNumbers

/** The shop's password rules as the forms check them before sending. */
object PasswordValidator {
    /** A password within the shop's length limits (both included). */
    @JvmStatic
    fun isValid(password: String, rules: RegexNumbers): Boolean = password.length in rules.minNumber..rules.maxNumber
}
