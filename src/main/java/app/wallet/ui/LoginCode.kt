/*
 * Server login codes and the narrower set the wallet acts on; LoginErrorCode has no TokenExpired.
 */
package app.wallet.ui

/** The error codes the wallet server's multipass login answers with. */
enum class LoginCode {
    LoginVerificationRequired,
    TokenExpired,
    SystemError,
}

/** What the wallet makes of a failed login: a verification to ask for, or a system error. */
enum class LoginErrorCode {
    LoginVerificationRequired,
    SystemError,
}
