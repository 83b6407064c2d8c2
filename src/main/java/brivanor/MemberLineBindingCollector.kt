/*
 * Decides from a MemberLineBinding response whether to post loyalty data or a navigation event,
 * using the repo cache's isLineBindingChecked flag to skip responses once the check is done.
 */
package brivanor

import c8.ApiReturnCode
import com.torlanix.data.model.brivanor.MemberLineBinding
import h6.LiveDataUtils
import kotlinx.coroutines.flow.FlowCollector

internal class MemberLineBindingCollector<T>(private val viewModel: BrivaNorViewModel) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// Any emitted value that is not a MemberLineBinding makes this cast throw.
		val memberLineBinding = value as MemberLineBinding
		if (memberLineBinding.returnCode == ApiReturnCode.API0001.toString()) {
			if (!viewModel.repo.cache.isLineBindingChecked) {
				// If bound (data true), the flag is set and loyalty is posted. If unbound,
				// navigationEvents is posted and the flag stays false, so a later success response
				// is still handled.
				if (memberLineBinding.data) {
					viewModel.repo.cache.isLineBindingChecked = true
					LiveDataUtils.post(viewModel.loyaltyLiveData)
					return
				} else {
					LiveDataUtils.post(viewModel.navigationEvents)
					return
				}
			}
			return
		} else {
			// Any other return code is treated like a failure in MemberBoundLineStateLauncher: the
			// check is marked done and loyalty is posted.
			viewModel.repo.cache.isLineBindingChecked = true
			LiveDataUtils.post(viewModel.loyaltyLiveData)
		}
	}
}
