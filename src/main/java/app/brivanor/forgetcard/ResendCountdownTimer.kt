package app.brivanor.forgetcard

import android.os.CountDownTimer

// Counts down 30 seconds, reporting the remaining seconds once per second.
internal class ResendCountdownTimer(
    private val onTickCallback: (String) -> Unit,
    private val onFinishCallback: () -> Unit,
) : CountDownTimer(30000L, 1000L) {
    /**
     * Integer division floors, so 29,400 ms left reports "29"; the first tick of a 30,000 ms run
     * may show "29" rather than "30".
     */
    override fun onTick(millisUntilFinished: Long) {
        val countdown = (millisUntilFinished / 1000).toString()
        onTickCallback(countdown)
    }

    override fun onFinish() {
        onFinishCallback()
    }
}
