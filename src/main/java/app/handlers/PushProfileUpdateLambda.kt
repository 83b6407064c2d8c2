/*
 * Saves a fetched push profile back to the API: for mode 0 or below it first switches every
 * profile entry on, then returns the composed Flowable of the save call.
 */
package app.handlers

import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.retrofit.TorlaNixApiClient

class PushProfileUpdateLambda(
    private val mode: Int
) : (NotifyProfileReturnCode) -> Any {
    override fun invoke(profileReturnCode: NotifyProfileReturnCode): Any {
        // Positive modes send the list unchanged, keeping each entry's current switch.
        if (mode <= 0) {
            for (item in profileReturnCode.Data.APPPushProfileList) {
                item.switchValue = true
            }
        }
        return FlowableComposer.compose(
                TorlaNixApiClient.apiService.setAPPPushProfileDataV2(
                        NotifyProfileInputData().apply {
                            appPushProfileDataEntites =
                                    profileReturnCode.Data.APPPushProfileList
                        }))
    }
}
