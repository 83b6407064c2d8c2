package loyaltypoint

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** flowable's work in the background, its results on the main thread. */
fun <T> applyCompose(flowable: Flowable<T>): Flowable<T> =
    flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
