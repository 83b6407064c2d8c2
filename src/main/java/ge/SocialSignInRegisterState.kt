/*
 * Carries whom a social sign-in's registration is for, and maps each social account to its
 * LoginType.
 */
package ge

import com.torlanix.base.config.LoginType

/**
 * Who registers on the social sign-in registration: a phone number member of the shop
 * (isTorlanixRegister), or the social account (socialInfo) whose sign-in found no member.
 */
data class SocialSignInRegisterState(val isTorlanixRegister: Boolean, val socialInfo: SocialInfo) {
    /** The social account and the access token its sign-in gave. */
    data class SocialInfo(val account: SocialAccount, val accessToken: String)

    enum class SocialAccount(private val loginType: LoginType) {
        Facebook(LoginType.Facebook),
        Line(LoginType.Line);

        /**
         * Exposes the private loginType through a method, so that, for example, Line gives
         * LoginType.Line.
         */
        fun getLoginType(): LoginType = loginType
    }
}
