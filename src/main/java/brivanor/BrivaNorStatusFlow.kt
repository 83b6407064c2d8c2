/*
 * A suspend function over a FlowCollector that emits the member's LINE binding answer once, so an
 * instance can be passed to flow(...) as its block and collected repeatedly.
 */
package brivanor

import app.webapi.continuation.ApiClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Emits whether the signed-in member of shopId (memberId) has bound a LINE account (MemberLineBinding). */
internal class BrivaNorStatusFlow(
    private val shopId: Int,
    private val memberId: Long,
    private val lineId: String?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Runs the request on Dispatchers.IO and emits back on the collector's context; an
        // exception from the request ends the flow with that error.
        collector.emit(withContext(Dispatchers.IO) { ApiClientProvider.getApi().getMemberLineBinding() })
    }
}
