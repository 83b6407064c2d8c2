/*
 * Checks typed quantity text and posts the result to qtyLayout.qty, whose listener turns the
 * watcher off while it writes back. Empty text posts 1 and sets skipNextChange, so the listener
 * leaves the empty field alone. One leading zero is removed, and the value is clamped to between 1
 * and maxQty, with a toast when it is above the maximum.
 */
package product.sku.view

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.QtyLayout

public class QtyTextWatcher(private val qtyLayout: QtyLayout) : TextWatcher {
    /**
     * Add support to enable/disable the text watcher.
     */
    public var enabled = true

    /**
     * Add support to disable the watcher for one change.
     */
    public var skipNextChange = false
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {
        if (!enabled) {
            return
        }
        if (s.length == 0) {
            skipNextChange = true
            // postValue sends the value later, so the listener runs after this call has returned.
            qtyLayout.qty.postValue(1)
            return
        }
        val leadZeroOffset = 1
        if (s.length > 1 && s.startsWith("0")) {
            // This setText runs the watcher again with the shorter text, because enabled is still
            // true.
            qtyLayout.qtyEditText.setText(s.subSequence(leadZeroOffset, s.length).toString())
        }
        var curQty: Int
        curQty = s.toString().toInt()
        val minNum = 1
        if (curQty < minNum) {
            curQty = minNum
        } else if (curQty > qtyLayout.maxQty.value) {
            qtyLayout.showMaxQtyToast(qtyLayout.maxQty.value)
            curQty = qtyLayout.maxQty.value
        }
        qtyLayout.qty.postValue(curQty)
    }
}
