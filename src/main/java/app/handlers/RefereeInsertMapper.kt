/*
 * Maps a referee-insert response to ReferralCodeData according to its API return code, and returns
 * null for any code other than the two handled.
 */
package app.handlers

import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import referral.ReferralCodeData
import api.ApiReturnCode

class RefereeInsertMapper
private constructor() : (RefereeInsert) -> ReferralCodeData? {
    override fun invoke(refereeInsert: RefereeInsert): ReferralCodeData? {
        val returnCode = ApiReturnCode.from(refereeInsert.returnCode)
        return when (returnCode) {
            // API0001 marks the code redeemable, with the register type defaulting to None when
            // data is missing.
            ApiReturnCode.API0001 -> ReferralCodeData(
                isRedeemable = true,
                refereeRegisterType = refereeInsert.data?.registerType
                        ?: RefereeRegisterType.None,
            )

            // API2001 is not redeemable; a missing location name or name becomes an empty string.
            ApiReturnCode.API2001 -> {
                ReferralCodeData(
                    isRedeemable = false,
                    locationName = refereeInsert.data?.locationName ?: "",
                    locationGtm = refereeInsert.data?.name ?: "",
                )
            }

            else -> null
        }
    }

    companion object {
        val instance = RefereeInsertMapper()
    }
}
