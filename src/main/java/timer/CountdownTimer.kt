/*
 * Android Handler holding a duration; remainingSeconds truncates it, so 2500 ms gives 2.
 */
package timer

import android.os.Handler

internal class CountdownTimer(durationTimeMS: Int) : Handler() {
    private val durationTimeMS: Int = durationTimeMS
    var remainingSeconds = durationTimeMS / 1000

    init {
        remainingSeconds = this.durationTimeMS / 1000
    }
}
