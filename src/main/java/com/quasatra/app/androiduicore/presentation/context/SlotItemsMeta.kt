/*
 * Carries nullable slot composables and an element type, both null by default.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable

data class SlotItemsMeta(
    val content: List<(@Composable () -> Unit)?>? = null,
    val elementType: String? = null
)
