/*
 * value is the string the server expects, here equal to the constant's name.
 */
package app.wallet.ui

/** How a verification code reaches the member, as the wallet server names it. */
enum class VerificationChannel(val value: String) {
    SMS("SMS"),
}
