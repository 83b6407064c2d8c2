/*
 * A row holder that keeps its view, its product and an optional tap listener.
 */
package salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.productcard.ProductCardEntity

/** A product row of a sale page list: the product it shows and who is told of a tap on it. */
open class SalePageItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /** Told of a tap on a row with the row's product. */
    fun interface OnItemClickListener {
        fun onItemClick(data: ProductCardEntity)
    }

    /**
     * Must be set before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mData: ProductCardEntity

    var listener: OnItemClickListener? = null
}
