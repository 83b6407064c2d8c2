/*
 * Handles a dialog button press by kind. Kind 0 opens the trace list tab screen, kind 1 copies the
 * member card's copy text to the clipboard, and any other kind forwards a sale page item click.
 * The which argument is ignored, so every button wired to this listener does the same thing.
 */
package listeners

import android.content.DialogInterface
import android.os.Bundle
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.trace.pager.TraceListTabFragment
import navigator.ActivityNavigator
import salepage.SalePageItemHolder
import utils.ClipboardCopier

class DialogButtonListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val helper = target as BackInStockHelper
                val bundle = Bundle()
                bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
                // Asks the opened screen to select tab position 2 and not show the home button.
                bundle.putInt("tracePagerSelectedPosition", 2)
                val navigator = ActivityNavigator.of(TraceListTabFragment::class.java)
                // The bundle is set before navigate so it travels with the navigation.
                navigator.bundle = bundle
                navigator.navigate(helper.context)
            }
            1 -> {
                val fragment = target as ForgetMemberCardFragment
                val code = fragment.viewModel.data.copyText
                ClipboardCopier(code).copy(fragment.requireContext())
            }
            else -> {
                val holder = target as SalePageItemHolder
                // Does nothing if the holder has no listener.
                holder.listener?.onItemClick(holder.mData)
            }
        }
    }
}
