/*
 * Holds the member zone state that BrivaNorRepoV3's load copies in, and is reached as the view
 * model's repo. brivaNorData carries the profile, tier and display settings. Cache carries the
 * LINE binding display, the binding-checked flag and the VIP data root, which the load writes and
 * publish reads.
 */
package brivanor

import api.MemberApiRepository
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.LineBindingDisplay
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import promotion.MemberProfile

/**
 * The member zone view model's own repository: the data its VIP flows read, what its LINE checks
 * keep beside it, and the LINE binding display. BrivaNorRepoV3's load fills it.
 */
class BrivaNorRepo {
    /** The member zone's data as the VIP flows read it. */
    class BrivaNorData {
        /**
         * Starts as an empty profile, and tier data stays null until a load copies them in.
         */
        var memberPersonalInfoWrapper = MemberProfile()
        var crmMemberTierData: CrmMemberTierData? = null
        var brivaNorSetting = VIPMemberDisplaySettings()
    }

    var brivaNorData = BrivaNorData()

    /** What the member zone's checks keep: the LINE binding display, whether LINE binding is checked, the member's VIP data. */
    class Cache {
        var lineBindingDisplay: LineBindingDisplay? = null
        // Stays false until something else sets it; while it is false and the member is unbound,
        // every publish starts another LINE state check.
        var isLineBindingChecked = false
        var vipMemberDataRoot: VipMemberDataRoot? = null
    }

    /**
     * A val, so the cache object lives as long as this repo, and loads change its fields rather
     * than replacing it.
     */
    val cache = Cache()

    /** Where the member zone invites an unbound member to bind LINE (its banner, hint and popup). */
    fun getLineBindingDisplay(shopId: Int, appVersion: String): Flow<LineBindingDisplay> =
        flow { emit(MemberApiRepository(AppConfig.context).getLineBindingDisplay()) }
}
