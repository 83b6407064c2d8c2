/*
 * The ways a biometric prompt over the passcode key can end, each pointing the page to its next
 * step.
 */
package app.wallet.ui

/** The outcome of the biometric prompt over the wallet's passcode key. */
enum class BiometricResult {
    Success,

    /** The member closed the prompt or chose the passcode. */
    Cancel,

    /** A passing failure (too many tries, a timeout): try again, or enter the passcode. */
    CurrentError,

    /** The biometrics are locked for good: the key must be set up again. */
    ResetBiometrics,

    /** The device has no biometrics enrolled. */
    NeedUserSetting,
}
