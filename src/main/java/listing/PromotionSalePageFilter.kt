package listing

/** The layout a list of sale pages is shown in, under the name the promotion page imports. */
typealias PromotionSalePageFilter = salepagefilter.PromotionSalePageFilter
