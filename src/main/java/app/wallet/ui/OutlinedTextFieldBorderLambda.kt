/*
 * Holds the settings for an outlined text field border and draws that border by passing each
 * setting unchanged to TextFieldDefaults.BorderBox when invoked from composition.
 */
package app.wallet.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal class OutlinedTextFieldBorderLambda(private val enabled: Boolean, private val isError: Boolean, private val interactionSource: MutableInteractionSource, private val colors: TextFieldColors, private val shape: Shape, private val focusedBorderThickness: Dp, private val unfocusedBorderThickness: Dp) {
    /**
     * BorderBox is marked experimental in Material, so the call must opt in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // BorderBox picks the focused or unfocused thickness from the focus state of
        // interactionSource, and its colors follow enabled and isError.
        TextFieldDefaults.BorderBox(
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape,
            focusedBorderThickness = focusedBorderThickness,
            unfocusedBorderThickness = unfocusedBorderThickness
        )
    }
}
