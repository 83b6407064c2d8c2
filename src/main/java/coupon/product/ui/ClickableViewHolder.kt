package coupon.product.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the coupon's products page that shows an item of type T and reports its clicks. */
abstract class ClickableViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
