/*
 * Passes the flowable through applyCompose, the shared Flowable transformer, and returns its
 * result with the same element type.
 */
package androidx.media3.exoplayer.source

import io.reactivex.Flowable
import loyaltypoint.applyCompose

/**
 * The app's own helper (under a library package name) that runs a call of the shop's API in the
 * background with its results on the main thread; name names the transformation, as the caller's
 * null checks name it.
 */
object v_2 {
    @JvmStatic
    fun <T> a(flowable: Flowable<T>, name: String): Flowable<T> = applyCompose(flowable)
}
