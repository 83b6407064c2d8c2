/*
 * Applies the mapper to each item of source through RxJava's map.
 */
package rxmapping

import io.reactivex.Observable

object ObservableMapping {
    @JvmStatic
    fun <T : Any, R : Any> map(source: Observable<T>, mapper: (T) -> R): Observable<R> = source.map { mapper(it) }
}
