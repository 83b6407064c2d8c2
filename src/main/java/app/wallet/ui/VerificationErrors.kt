/*
 * Parses the server's code strings into enums, one for requesting codes and one for verifying
 * them, plus the kind of inline message shown.
 */
package app.wallet.ui

/** The wallet server's error codes for a code request; an unknown code is a SystemError. */
enum class CodeErrorType {
    VerifiedCodeRestricted,
    VerifiedCodeTempRestricted,
    ChannelIncorrect,
    ChannelInvalid,
    TypeIncorrect,
    UserStatusIncorrect,
    SystemError;

    companion object {
        /**
         * Matches the constant's name ignoring case: "channelinvalid" gives ChannelInvalid, and an
         * unmatched code such as "Foo" gives SystemError.
         */
        fun fromCode(code: String): CodeErrorType = values().firstOrNull { it.name.equals(code, true) } ?: SystemError
    }
}

/** The code request's error codes under the name WalletRepoAdapter gives them. */
typealias VerificationErrorCode = CodeErrorType

/** The wallet server's error codes for a code verification; an unknown code is a SystemError. */
enum class VerifyCodeError {
    UserStatusIncorrect,
    VerifiedCodeIncorrect,
    VerifiedCodeInvalid,
    TypeIncorrect,
    ChannelIncorrect,
    ChannelInvalid,
    SystemError;

    companion object {
        /**
         * Same lookup. A name found in both enums, such as UserStatusIncorrect, parses in either.
         */
        fun fromCode(code: String): VerifyCodeError = values().firstOrNull { it.name.equals(code, true) } ?: SystemError
    }
}

/** The inline message of a refused code: a wrong one, or one no longer valid. */
enum class ErrorMessageType {
    Incorrect,
    Invalid,
}
