package yl

import salepage.ui.ProductImageData

/** What a product card's picture view shows. */
data class ImagePagerData(val data: ProductImageData)
