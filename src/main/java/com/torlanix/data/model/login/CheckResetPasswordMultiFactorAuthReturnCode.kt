/*
 * The constants carry the codes' own names, so they parse without a name mapping.
 */
package com.torlanix.data.model.login

/** API3182: the shop checks the fields it lists before a reset; API3183: it checks none. */
enum class CheckResetPasswordMultiFactorAuthReturnCode {
    API3182,
    API3183,
}
