/*
 * Wraps Compose's clickable so each call site keeps one remembered interaction source and either a
 * ripple or none. It also turns dp sizes into text sizes that ignore the font scale. composed
 * gives each modified element its own remember slot, which the interaction source needs.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** A tap area of the wallet's pages; rippleRadius draws the ripple unbounded, round the icon it sits on. */
fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit, rippleRadius: Boolean = false): Modifier = composed {
    // bounded is the inverse of rippleRadius: false keeps the ripple inside the element's bounds,
    // and true lets it spread past them.
    clickable(remember { MutableInteractionSource() }, ripple(bounded = !rippleRadius), enabled, onClick = onClick)
}

/** A tap area without a ripple. */
fun Modifier.clickableOnly(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    clickable(remember { MutableInteractionSource() }, null, enabled, onClick = onClick)
}

/** The text size of this many dp, whatever the device's font scale. */
@Composable
fun Dp.dpToSp(): TextUnit = with(LocalDensity.current) { toSp() }

val Dp.sp: TextUnit
    @Composable get() = dpToSp()
