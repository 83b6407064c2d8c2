package app.wallet.ui

/** The error dialog a refused wallet call shows. */
enum class ErrorDialogType {
    UserStatusIncorrect,
    VerifiedCodeRestricted,
    SystemFatalError,
    SystemError;

    companion object {
        /** The dialog of a refused code request. */
        fun fromCode(type: CodeErrorType): ErrorDialogType = when (type) {
            CodeErrorType.VerifiedCodeRestricted -> VerifiedCodeRestricted
            CodeErrorType.UserStatusIncorrect -> UserStatusIncorrect
            CodeErrorType.SystemError -> SystemError
        }
    }
}
