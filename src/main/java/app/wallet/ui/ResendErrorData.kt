/*
 * Carries an error dialog type together with an isRestricted flag.
 */
package app.wallet.ui

data class ResendErrorData(val errorDialogType: ErrorDialogType, val isRestricted: Boolean)
