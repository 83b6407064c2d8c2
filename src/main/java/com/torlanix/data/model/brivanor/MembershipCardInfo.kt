/*
 * The member's card summary. Every field, and each field of Level, is nullable with a null
 * default.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's membership card: its level, points and stamps. */
data class MembershipCardInfo(
    val name: String? = null,
    val level: Level? = null,
    val points: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
    val stampPoint: Int? = null,
) {
    data class Level(val name: String? = null, val imagePath: String? = null)
}
