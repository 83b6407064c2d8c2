/*
 * Passed to compose() on a Flowable, it makes the stream's work run on the IO pool and delivers
 * its items, errors and completion on the main thread.
 */
package com.torlanix.utils

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/** Runs an API stream on the IO threads and hands its values to the main thread. */
class ComposeTransformer<T> : FlowableTransformer<T, T> {
    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
