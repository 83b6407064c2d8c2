package com.torlanix.product.firstscreen

import java.math.BigDecimal
import media.ProductImage
import pager.BannerPagerAdapter

/** The sale page's pictures, paged at the top of the product page; callback is told a tapped one. */
data class ProductPagerItem(val images: List<ProductImage>, val callback: BannerPagerAdapter.ItemClickCallback? = null)

/**
 * The sale page's title, its price (or lowest and highest), listed price, promotion label, lowest
 * promotion price and tags.
 */
data class ProductInfoItem(
    val title: String,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val suggestPrice: BigDecimal,
    val promotionLabel: String?,
    val promotionPrice: BigDecimal?,
    val tags: List<String>,
)
