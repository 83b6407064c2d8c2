/*
 * Defines the row's info and layout values, plus a modifier for optional sideways scrolling.
 * DCRowLayout pairs a horizontal arrangement along the row with a vertical alignment across it.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.FlexElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** A row: its children side by side with the model's gap. */
data class DCRowInfo(val model: FlexElementModel?, val style: Style?) : DCElementUIInfo

/** How a row places its children: along it, and across it. */
data class DCRowLayout(
    val mainAxis: Arrangement.Horizontal,
    val crossAxis: Alignment.Vertical,
)

/** Lets the row scroll sideways when its children overflow it, if [enabled]. */
fun Modifier.scrollEnabled(enabled: Boolean): Modifier = composed {
    /**
     * Inside composed, the scroll state is remembered per element that uses the modifier. With
     * enabled false the row cannot be scrolled by the user, though the state stays in place.
     */
    horizontalScroll(rememberScrollState(), enabled = enabled, flingBehavior = ScrollableDefaults.flingBehavior())
}
