package promotion2

import videoplayer.VideoPlayer

public class k_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Runnable {
    /**
     * Task 0 runs the SettableSurface step, and every other value pauses the player's video
     * through JavaScript.
     */
    override fun run() {
        // a selects which of the merged tasks this instance runs
        when (a) {
            0 -> SettableSurface.c(b as SettableSurface)
            else -> (b as VideoPlayer).loadUrl("javascript:pauseVideo()")
        }
    }
}
