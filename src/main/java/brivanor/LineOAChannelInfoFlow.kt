/*
 * Requests the LINE official-account channel info for one member id and emits the parsed response
 * once; anything the request throws reaches the flow's collector.
 */
package brivanor

import kotlinx.coroutines.flow.FlowCollector
import om.ResponseParser
import app.webapi.continuation.MemberApiProvider

internal class LineOAChannelInfoFlow(private val memberId: Int) : suspend (FlowCollector<Any?>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<Any?>) {
		val response = MemberApiProvider.getApi().getLineOAChannelInfo(
			this.memberId
		)
		collector.emit(ResponseParser.parse(response))
	}
}
