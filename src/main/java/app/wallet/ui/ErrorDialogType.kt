/*
 * Maps a code request's error type to the dialog it shows. The when has no else, so a new
 * CodeErrorType fails compilation until it is mapped here.
 */
package app.wallet.ui

/** The error dialog a refused wallet call shows. */
enum class ErrorDialogType {
    UserStatusIncorrect,
    Restricted,
    TempRestricted,
    SystemFatalError,
    SystemError;

    companion object {
        /** The dialog of a refused code request. */
        fun fromCode(type: CodeErrorType): ErrorDialogType = when (type) {
            CodeErrorType.VerifiedCodeRestricted -> Restricted
            CodeErrorType.VerifiedCodeTempRestricted -> TempRestricted
            CodeErrorType.UserStatusIncorrect -> UserStatusIncorrect
            // Channel and type problems share the fatal dialog.
            CodeErrorType.ChannelIncorrect, CodeErrorType.ChannelInvalid, CodeErrorType.TypeIncorrect -> SystemFatalError
            CodeErrorType.SystemError -> SystemError
        }
    }
}

/** The dialog of a refused code request under the name WalletRepoAdapter gives it. */
typealias VerificationError = ErrorDialogType
