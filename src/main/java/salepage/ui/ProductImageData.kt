package salepage.ui

import android.view.View

/** A product card's pictures: each with its badges; restricted ones stay covered until the visitor says they are of age. */
data class ProductImageData(
    val imageItems: List<ProductImageItem>,
    val isRestricted: Boolean,
    val onClickListener: View.OnClickListener?,
)

/** One picture of a product card and the badge pictures drawn over it. */
data class ProductImageItem(
    val imageUrl: String,
    val badgeImageUrls: List<String>,
    val isRestricted: Boolean,
)
