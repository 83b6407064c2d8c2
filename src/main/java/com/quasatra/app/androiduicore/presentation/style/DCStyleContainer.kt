/*
 * Turns a Style into Compose modifiers around an element's content and passes the style's layout
 * hints down through LocalDCStyleLayoutContext. The order of the modifier chain decides what each
 * value covers: margin outside, then size, the corner clip, background and border, then spacing
 * inside.
 */
package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.DCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.morpheus.model.valueobject.Style

/** Turns a style's "#RRGGBB" or "#AARRGGBB" into a colour; null for anything else. */
fun String?.toColorOrNull(): Color? = this?.removePrefix("#")?.let { hex ->
    when (hex.length) {
        // Six digits get a full alpha byte ORed in: "#FF0000" becomes 0xFFFF0000, opaque red.
        // Non-hex text gives null.
        6 -> hex.toLongOrNull(16)?.let { Color(0xFF000000 or it) }
        // Eight digits are read as ARGB as written, so "#80FF0000" is red at about half opacity.
        8 -> hex.toLongOrNull(16)?.let { Color(it) }
        else -> null
    }
}

/**
 * Draws an element's box from its style (size, margin, background, border, corners, padding) and
 * tells its layout (justify, items, block) to the element inside.
 */
@Composable
fun DCStyleContainer(model: String?, style: Style?, content: @Composable () -> Unit) {
    val radius = style?.radius
    // Missing radii count as 0, so a style without a radius gives square corners.
    val shape = RoundedCornerShape(
        (radius?.topLeft ?: 0).dp, (radius?.topRight ?: 0).dp, (radius?.bottomRight ?: 0).dp, (radius?.bottomLeft ?: 0).dp,
    )
    val margin = style?.margin
    val spacing = style?.spacing
    val width = style?.sizing?.width
    // Height applies only when it is a whole number of dp.
    val height = style?.sizing?.height?.toIntOrNull()
    var modifier = Modifier.padding((margin?.left ?: 0).dp, (margin?.top ?: 0).dp, (margin?.right ?: 0).dp, (margin?.bottom ?: 0).dp)
    modifier = when {
        // Only "100%" fills the width. A number is taken as dp, and other text such as "50%"
        // leaves the width to the content.
        width == "100%" -> modifier.fillMaxWidth()
        width?.toIntOrNull() != null -> modifier.width(width.toInt().dp)
        else -> modifier
    }
    height?.let { modifier = modifier.height(it.dp) }
    // The clip sits before the background, border and content, so all three are cut to the rounded
    // shape.
    modifier = modifier.clip(shape)
    style?.background?.color.toColorOrNull()?.let { modifier = modifier.background(it, shape) }
    style?.border?.let { border ->
        border.color.toColorOrNull()?.let { modifier = modifier.border((border.width ?: 1).dp, it, shape) }
    }
    modifier = modifier.padding((spacing?.left ?: 0).dp, (spacing?.top ?: 0).dp, (spacing?.right ?: 0).dp, (spacing?.bottom ?: 0).dp)
    // The fill flag is true exactly when fillMaxWidth was applied above.
    val layout = DCStyleLayoutContext(model, style?.justify, style?.items, width == "100%")
    CompositionLocalProvider(LocalDCStyleLayoutContext provides layout) {
        Box(modifier) { content() }
    }
}
