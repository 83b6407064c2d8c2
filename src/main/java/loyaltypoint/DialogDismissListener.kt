/*
 * When a dialog button is pressed, this reloads the loyalty data through the container's presenter
 * with isRefresh false, so the progress indicator shows again.
 */
package loyaltypoint

import android.content.DialogInterface

class DialogDismissListener(private val view: TransactionListContainer) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.presenter.loadData(false)
    }
}
