/*
 * Draws a fixed 56 dp bar on the theme's primary color; only the leading glyph reacts to taps, and
 * the title is plain text.
 */
package actionbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's action bar in Compose: a leading icon (a glyph of the icon font) and the title. */
@Composable
fun NyActionBar(title: String, leadingIcon: String, onLeadingClick: () -> Unit) {
    // Both texts take the Surface's content color, so they show in onPrimary without a color of
    // their own.
    Surface(color = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            // Padding comes after clickable, so the 16 dp around the glyph is part of the tap
            // area.
            Text(leadingIcon, fontSize = 20.sp, modifier = Modifier.clickable(onClick = onLeadingClick).padding(16.dp))
            Text(title, fontSize = 18.sp)
        }
    }
}
