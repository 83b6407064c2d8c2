/*
 * Two flows built on combine over an array of sources, each emitting an array with one slot per
 * source in array order. Nothing comes until every source has emitted once; after that, each new
 * value from any source yields an array of the latest values.
 */
package brivanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import promotion.MemberProfile

/** The member zone's tier and loyalty settings, under the names the first view model gives them. */
typealias MemberTierSettings = com.torlanix.data.model.brivanor.CrmMemberTier
typealias MemberLoyaltySettings = com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/**
 * The member zone's first step: its sources combined, each value in its flow's slot of array (a
 * source that failed into an empty-data handler leaves the step without a value).
 */
class BrivaNorFlow(
    private val array: Array<out Flow<Any?>>,
    val viewModel: BrivaNorViewModel,
) : Flow<Array<Any?>> {
    /**
     * Every collect starts a new combine, so collecting twice collects each source twice.
     */
    override suspend fun collect(collector: FlowCollector<Array<Any?>>) =
        combine(array.toList()) { it }.collect(collector)
}

/** The member zone's VIP step, for the member memberInfo: its sources combined as BrivaNorFlow combines its own. */
class VipMemberFlows(
    private val array: Array<out Flow<Any?>>,
    val memberInfo: MemberProfile,
    val viewModel: BrivaNorViewModel,
) : Flow<Array<Any?>> {
    override suspend fun collect(collector: FlowCollector<Array<Any?>>) =
        combine(array.toList()) { it }.collect(collector)
}
