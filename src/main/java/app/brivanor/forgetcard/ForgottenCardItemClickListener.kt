/*
 * Handles a click on a forgotten-card list row based on the action code.
 */
package app.brivanor.forgetcard

import android.view.View
import app.customservice.CustomServiceViewHolder
import app.util.PhoneCall

class ForgottenCardItemClickListener(
    val action: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // For code 0, the target is the ForgottenCardViewHolder and data is the row's item;
        // nothing happens while onItemClick is null. For any other code the roles swap: target is
        // the phone number string and data is the CustomServiceViewHolder that supplies the
        // context for dialing.
        when (action) {
            0 -> (target as ForgottenCardViewHolder).onItemClick?.invoke(data as ForgottenMemberCardItemWrapper)
            else -> (data as CustomServiceViewHolder).context.let { context ->
                PhoneCall(target as String).dial(context)
            }
        }
    }
}
