/*
 * Only the Success return code counts as available; every other code gives false.
 */
package brivanor.rx

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode

/** A present's validation: whether the member may take it. */
class PresentValidationMapFunction : (MemberPresentValidation) -> Boolean {
    override fun invoke(validation: MemberPresentValidation): Boolean = validation.returnCode == ReturnCode.Success
}
