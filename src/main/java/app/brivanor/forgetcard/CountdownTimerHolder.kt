/*
 * Holds one nullable CountDownTimer reference that callers can set, replace or clear.
 */
package app.brivanor.forgetcard

import android.os.CountDownTimer

internal class CountdownTimerHolder {
    var timer: CountDownTimer? = null
}
