/*
 * SerializedName maps the API's codes onto readable constants, so API3191 parses as SUCCESS and
 * API3192 as FAIL.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** The answer to the member's reset-password check: the fields matched (a new password was sent) or not. */
enum class ConfirmResetPasswordMultiFactorAuthReturnCode {
    @SerializedName("API3191") SUCCESS,
    @SerializedName("API3192") FAIL,
}
