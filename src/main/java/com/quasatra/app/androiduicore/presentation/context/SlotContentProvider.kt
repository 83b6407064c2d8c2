/*
 * Provides a SlotItemsMeta to composables under SlotContentProvider through a composition local,
 * with an empty SlotItemsMeta when none is provided.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The default lambda runs only when a read finds no provider, so it never reads defaultSlotContent
 * before it is set.
 */
val LocalSlotContent: ProvidableCompositionLocal<SlotItemsMeta> = compositionLocalOf { defaultSlotContent }

val defaultSlotContent = SlotItemsMeta()

@Composable
fun SlotContentProvider(slotItemsMeta: SlotItemsMeta, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSlotContent provides slotItemsMeta) {
        content()
    }
}
