/*
 * returnCode tells whether the check applies. data then lists the fields, and each field's isUsing
 * says whether the shop uses it.
 */
package com.torlanix.data.model.login

/** Which fields the shop checks before it resets a member's password. */
data class CheckResetPasswordMultiFactorAuthData(
    val returnCode: CheckResetPasswordMultiFactorAuthReturnCode? = null,
    val data: Data? = null,
) {
    data class Data(val multiFactorAuthFields: List<MultiFactorAuthField>? = null)
}
