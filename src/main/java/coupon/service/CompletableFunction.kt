package coupon.service

import io.reactivex.CompletableSource

/** Turns an answer into a Completable: done, or failed with the answer's reason. */
interface CompletableFunction : (Any?) -> CompletableSource
