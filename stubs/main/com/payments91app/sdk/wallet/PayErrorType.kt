/*
 * Stand-in for the payments wallet SDK (served by no registry): the errors of the offline pay
 * page, in the order the app's ErrorDialogHandler reads them (by ordinal).
 */
package com.payments91app.sdk.wallet

enum class PayErrorType {
    CodeExpired,
    QrCodeError,
    TransactionVerifyError,
    FeatureError,
    PayMethodError,
    SystemError,
    SystemFatalError;

    companion object {
        /** The error of the wallet server's refusal code: a card that can't pay, else a system error. */
        fun of(code: String): PayErrorType = if (code == "PayMethodInvalid") PayMethodError else SystemError
    }
}
