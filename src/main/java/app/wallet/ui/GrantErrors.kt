/*
 * Two enums for setting a new passcode: the codes the server sends, and the states the page shows.
 * Three names match between them.
 */
package app.wallet.ui

/** The wallet server's error codes for a new passcode set with a grant; an unknown code is a SystemError. */
enum class ServerErrorCode {
    UserStatusIncorrect,
    PasscodeInvalid,
    PasscodeConfirmedIncorrect,
    SystemError,
}

/** What the new passcode's page makes of a refusal: a grant no longer valid, a passcode against the rules, a confirmation that differs, or another error. */
enum class WalletErrorState {
    UserStatusIncorrect,
    PasscodeInvalid,
    PasscodeConfirmedIncorrect,
    UncaughtError,
}
