/*
 * Wraps a ProductCardView as a RecyclerView holder and exposes it for binding.
 */
package app.product.list

import androidx.recyclerview.widget.RecyclerView

internal class ProductCardViewHolder(val productCardView: ProductCardView) : RecyclerView.ViewHolder(productCardView)
