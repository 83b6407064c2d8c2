/*
 * Maps the shop's insert answer to referral data, failing the chain when the mapper yields
 * nothing.
 */
package brivanor.rx

import app.handlers.RefereeInsertMapper
import com.torlanix.data.model.referee.RefereeInsert
import nm.EmployeeReferralData

/** The shop's answer to recording the referee refereeId: the referral to show, or an error when it wasn't recorded. */
class RefereeInsertMapFunction(private val refereeId: Int) : (RefereeInsert) -> EmployeeReferralData {
    override fun invoke(insert: RefereeInsert): EmployeeReferralData {
        val codeData = RefereeInsertMapper.instance(insert)
            ?: throw IllegalStateException("referee $refereeId not recorded: ${insert.returnCode} ${insert.message.orEmpty()}")
        // A missing code or source becomes an empty string.
        return EmployeeReferralData(insert.data?.referralCode.orEmpty(), insert.data?.referralSource.orEmpty(), codeData)
    }
}
