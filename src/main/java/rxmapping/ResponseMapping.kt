/*
 * An IOException thrown inside map becomes the stream's onError, so no later answers are mapped.
 */
package rxmapping

import io.reactivex.Observable
import java.io.IOException
import network.GraphQLResponse

object ResponseMapping {
    /** The answers' data; an answer without data ends the source with its errors. */
    @JvmStatic
    fun <D> toData(source: Observable<GraphQLResponse<D>>): Observable<D> =
        source.map { it.data ?: throw IOException("no data: ${it.errors.joinToString()}") }
}
