/*
 * Checks whether the current member has a LINE binding by streaming BrivaNorStatusFlow for the
 * shop and member into MemberLineBindingCollector. If anything fails, it marks the check done and
 * posts loyaltyLiveData so the loyalty view still updates.
 */
package brivanor

import com.torlanix.base.config.AppConfig
import g5.ErrorReporter
import h6.LiveDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

internal class MemberBoundLineStateLauncher(
	private val logException: Boolean,
	private val viewModel: BrivaNorViewModel
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			val shopId = AppConfig.getShopId()
			// Any missing link in the cached member chain yields 0, so the status request is still
			// made, with member id 0.
			val memberId = viewModel.repo.cache.vipMemberDataRoot?.datum?.vipMember?.memberId ?: 0

			flow(
				BrivaNorStatusFlow(
					shopId,
					memberId.toLong(),
					null
				)
			).collect(
				MemberLineBindingCollector(
					viewModel
				)
			)
		} catch (e: Throwable) {
			// Reporting is optional, but the flag and the post below run on every failure.
			if (logException) {
				ErrorReporter.report(e)
			}
			viewModel.repo.cache.isLineBindingChecked = true
			LiveDataUtils.post(
				viewModel.loyaltyLiveData
			)
		}
	}
}
