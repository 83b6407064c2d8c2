package app.renrovex

/** PromotionSPHelper, as the multi-layer drawer's factory names it. */
typealias PromotionSpHelper = PromotionSPHelper
