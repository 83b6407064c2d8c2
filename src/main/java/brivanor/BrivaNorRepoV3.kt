package brivanor

import api.MemberApiRepository
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.brivanor.v2.BrivaNorV2Data
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import reporting.ErrorReporter
import returncode.ReturnCode

/** Loads the member zone's data from the shop and keeps the device's copy of it. */
class BrivaNorRepoV3(private val api: MemberApiRepository, val dataSaver: BrivaNorDataSaver) {
    /** The data last loaded (or read from the device's copy). */
    var brivaNorData = BrivaNorV2Data()

    /** The LINE channel the member signs in with to bind LINE; empty until loaded. */
    var lineChannelId = ""

    /**
     * Loads every part at once. The member's own data must load, or the whole load fails with its
     * error (a return code other than API0001 fails with the shop's message); another part that
     * fails keeps its empty value and is reported.
     */
    suspend fun load(displayName: String?): BrivaNorV2Data = coroutineScope {
        val vip = async { api.getVipMemberDataRoot() }
        val tier = async { optional { api.getCrmMemberTierData() } }
        val settings = async { optional { api.getDisplaySettings() } }
        val links = async { optional { api.getVipMemberDisplayLink() } }
        val points = async { optional { api.getTotalBalancePoint() } }
        val shipping = async { optional { api.getShippingStatus() } }
        val lineDisplay = async { optional { api.getLineBindingDisplay() } }
        val lineBound = async { optional { api.getMemberLineBinding() } }
        val lineReward = async { optional { api.getLineJoiningRewardInfo() } }
        val lineChannel = async { optional { api.getLineOAChannelInfo() } }
        val root = vip.await()
        if (ReturnCode.from(root.returnCode) != ReturnCode.API0001) {
            throw DisplayCodeException(root.returnCode.orEmpty(), root.message)
        }
        val data = BrivaNorV2Data().apply {
            mVipMemberDataRoot = root
            mDisplayName = mVipMemberDataRoot.datum.vipMemberInfo?.fullName ?: displayName
            tier.await()?.let { mCrmMemberTierData = it }
            settings.await()?.let { mVipMemberDisplaySettings = it }
            links.await()?.let { mVipMemberDisplayLink = it }
            mTotalBalancePoint = points.await()
            shipping.await()?.let { mShippingStatus = it }
            mLineBindingDisplay = lineDisplay.await()
            mIsLineBound = lineBound.await()?.data == true
            mLineJoiningRewardInfo = lineReward.await()
        }
        lineChannel.await()?.data?.channelId?.let { lineChannelId = it }
        brivaNorData = data
        dataSaver.save(data)
        data
    }

    suspend fun bindLineMember(accessToken: String) = api.bindLineMember(accessToken)

    suspend fun uploadMemberPhoto(photo: ByteArray) = api.uploadMemberPhoto(photo)

    private suspend fun <T> optional(call: suspend () -> T): T? =
        try {
            call()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
}
