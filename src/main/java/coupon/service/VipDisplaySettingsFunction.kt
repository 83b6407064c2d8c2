/*
 * A mapping function that unwraps a display settings response to its data field, for use in a map
 * step.
 */
package coupon.service

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/** The shop's member zone switches out of its answer. */
class VipDisplaySettingsFunction : (VIPMemberDisplaySettings) -> VIPMemberDisplaySettingsData {
    override fun invoke(settings: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData = settings.data
}
