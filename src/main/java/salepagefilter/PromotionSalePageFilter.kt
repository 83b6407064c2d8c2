package salepagefilter

/** The view a list's layout switch picks: b big cards one a row, s small cards two a row, l a list. */
enum class PromotionSalePageFilter { b, s, l }
