/*
 * Fetches the LINE joining reward information for one member, LINE id and source URL through the
 * member client, then emits the parsed response as the flow's single value.
 */
package brivanor

import kotlinx.coroutines.flow.FlowCollector
import om.ResponseParser
import app.webapi.continuation.DataSourceHelper

internal class LineJoiningRewardFlow(
	private val memberId: Int,
	private val lineId: String,
	private val sourceUrl: String
) : suspend (FlowCollector<Any?>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<Any?>) {
		// The last three arguments are fixed literals, identical for every invocation; only
		// memberId, lineId and sourceUrl vary between calls.
		val response = DataSourceHelper.createMemberClient().getLineJoiningRewardInfo(
			this.memberId,
			this.lineId,
			this.sourceUrl,
			"RegisterLineBindingAndroid",
			"AndroidApp",
			"Mobile"
		)
		collector.emit(ResponseParser.parse(response))
	}
}
