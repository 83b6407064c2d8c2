/*
 * Handles a click according to actionId: 0 fires the entry dialog's confirm callback, 1 calls the
 * target as a function, and any other id shows the product page share dialog. A null callback is
 * skipped through the safe call.
 */
package app.evlalin.privacy

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.product.ProductPageActivity

class ObjectClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val source = target as LineBindingEntryDialogFragment
                source.onConfirmClick?.invoke()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as () -> Unit
                source.invoke()
            }
            else -> {
                val source = target as ProductPageActivity
                source.showShareDialog()
            }
        }
    }
}
