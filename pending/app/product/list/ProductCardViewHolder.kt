package app.product.list

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a ProductCardView as the item view.
 */
internal class ProductCardViewHolder(private val productCard: ProductCardView) : RecyclerView.ViewHolder(productCard)
