package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The promotion basket bar. Its content comes with the promotion area. */
class PromotionBasketLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Lays the basket out again after its items changed. */
    fun updateLayout() {
        requestLayout()
    }
}
