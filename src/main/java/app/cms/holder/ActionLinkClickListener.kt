/*
 * Opens the order reminder's external link when tapped, through AppUtils, with the progress view's
 * activity and false as the last argument.
 */
package app.cms.holder

import android.view.View
import app.progress.OrderReminderViewModel
import app.progress.ProgressView
import com.torlanix.utils.AppUtils

/** A tap on the order reminder's link (type 3): opens the link the shop gave with the order. */
class ActionLinkClickListener(
    private val type: Int,
    private val owner: ProgressView,
    private val linkInfo: OrderReminderViewModel.ProgressExternalLinkInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) = AppUtils.openUrl(owner.activity, linkInfo.link, false)
}
