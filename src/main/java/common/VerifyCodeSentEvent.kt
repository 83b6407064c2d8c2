package common

/** The forgotten card's code went out by SMS; it carries nothing. */
typealias VerifyCodeSentEvent = Unit
