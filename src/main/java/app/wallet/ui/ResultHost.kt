/*
 * A host provides both: launcher starts the screen, and callback, which may be null, receives its
 * ActivityResultData.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultLauncher

/** Starts the wallet's screen with a CheckRequest and hands its result to the callback set. */
interface ResultHost {
    var callback: ((ActivityResultData) -> Unit)?
    val launcher: ActivityResultLauncher<CheckRequest>
}
