/*
 * Sticker points and whether to show them; stickerPoint may be null.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

data class StickerPointInfo(val shouldShowStickerPoint: Boolean = false, val stickerPoint: BigDecimal? = null)
