package hp

import com.torlanix.base.config.AppConfig

/** Checks on what the shop asks of its members. */
object HelperCheck {
    /** Whether members must have a phone number. */
    @JvmStatic
    fun isPhoneRequired(): Boolean = AppConfig.isPhoneLoginEnabled
}
