/*
 * A FrameLayout holding only a click callback, null until set, which a caller assigns to receive a
 * chosen sale page id.
 */
package itemselection

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A choice of products: a tap on one gives onSalePageClick its sale page id. */
class ItemSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onSalePageClick: ((Int) -> Unit)? = null
}
