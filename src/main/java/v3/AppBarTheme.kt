/*
 * Holds the two app bar colours. current reads them from the Material 3 colour scheme, so it must
 * be called from a composable and follows the active theme.
 */
package v3

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colours of the app's top bar: the theme's primary colour, and the text on it. */
class AppBarTheme(val backgroundColor: Color, val textColor: Color) {
    companion object {
        @Composable
        fun current(): AppBarTheme = AppBarTheme(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary)
    }
}
