/*
 * Dispatches a click by id: 0 confirms and closes a screenshot request dialog, 1 runs the offline
 * view's optional primary callback, and any other id invokes the target as a function.
 */
package app.melrabex

import android.view.View
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.main.WelcomeOfflineView

class DialogClickListener(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> (target as ScreenshotRequestDialog).let {
                it.requestListener?.onConfirm()
                it.dismiss()
            }
            1 -> with(target as WelcomeOfflineView) {
                onPrimaryClick?.invoke()
            }
            else -> (target as Function0<*>).invoke()
        }
    }
}
