/*
 * Applies one fixed threading pair to an Observable: subscription work goes to the IO scheduler,
 * and items are delivered on the Android main thread.
 */
package androidx.media3.exoplayer.source

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The app's Rx plumbing: an API call runs on the IO scheduler and answers on the main thread. */
object RxHelper {
    @JvmStatic
    fun <T> compose(source: Observable<T>, name: String): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
