/*
 * Reads the engine's detail of one promotion: PromotionEngineDetail wraps
 * PromotionEngineDetailData, which holds the thresholds as rules, the gifts as giftRules and the
 * product groups by tag. The raw typeDef string is kept and turned into a PromotionEngineTypeEnum
 * through type.
 */
package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** The promotion engine's answer about one promotion: its rules, gifts, period and product groups. */
data class PromotionEngineDetail(
    val returnCode: String? = null,
    val message: String? = null,
    val data: PromotionEngineDetailData? = null,
)

/**
 * Apart from description, typeDef and giftRules, every field defaults to zero or empty, so a
 * missing part reads as none rather than null; groups is a mutable ArrayList.
 */
data class PromotionEngineDetailData(
    val promotionId: Int = 0,
    val name: String = "",
    val description: String? = null,
    /** A PromotionEngineTypeEnum's name. */
    val typeDef: String? = null,
    /** Milliseconds since the epoch. */
    val startDateTime: Long = 0,
    val endDateTime: Long = 0,
    val rules: List<PromotionEngineDetailRule> = emptyList(),
    val giftRules: List<PromotionEngineDetailGiftRule>? = null,
    val groups: ArrayList<PromotionEngineGroup> = ArrayList(),
) {
    /**
     * Parsed anew on each read, ignoring case: "type3" gives Type3, while null or an unrecognized
     * name gives Unknown.
     */
    val type: PromotionEngineTypeEnum get() = PromotionEngineTypeEnum.from(typeDef)
}

/** One threshold of a promotion: reach a price or a number of pieces, then an amount or a percentage off. */
data class PromotionEngineDetailRule(
    val reachPrice: BigDecimal? = null,
    val reachPiece: Int? = null,
    val discountPrice: BigDecimal? = null,
    val discountRate: Int? = null,
)

/** A gift of a promotion and the threshold that gives it. */
data class PromotionEngineDetailGiftRule(
    val collectionId: String? = null,
    val promotionTag: String? = null,
    val title: String? = null,
    val qty: Int = 1,
    val picUrl: String? = null,
    val isMultiplePic: Boolean? = null,
    val reachPrice: BigDecimal? = null,
    val reachPiece: Int? = null,
)

/** A group of the promotion's products, by its tag. */
data class PromotionEngineGroup(
    val tagId: String = "",
    val title: String? = null,
)
