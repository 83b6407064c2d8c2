/*
 * Checks the VIP member display settings response and spreads its flags before passing the data
 * on. A return code other than API0001 throws ApiErrorException, and then no settings are applied.
 * On success, the point-exchange and point-swap flags go to the view model. The membership card,
 * stored value and wallet settings go to the global AppConfig, and the unchanged data is returned.
 */
package loyaltypoint

import api.ApiReturnCode
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class VipSettingsHandler(private val viewModel: LoyaltyPointViewModel) :
    Function1<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData> {
    override fun invoke(vipMemberDisplaySettings: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData {
        if (ApiReturnCode.API0001.toString() != vipMemberDisplaySettings.returnCode) {
            throw ApiErrorException(vipMemberDisplaySettings.message)
        }
        val context = viewModel

        val data = vipMemberDisplaySettings.data
        context.setShowPointExchangeECoupon(data.IsShowPointExchangeECoupon)
        context.setShowPointSwapEntry(data.isShowPointSwapEntry)

        // These AppConfig writes happen on every successful response, so each new emission
        // overwrites the previous global values.
        AppConfig.setMembershipCardEnabled(data.isEnableMembershipCard)
        AppConfig.setStoredValueEnabled(data.isEnableStoredValue)
        AppConfig.setWalletSetting(data.walletSettingData)

        return vipMemberDisplaySettings.data
    }

}
