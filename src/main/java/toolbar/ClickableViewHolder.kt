/*
 * A Compose top app bar showing the title and a back arrow that invokes back; the auto-mirrored
 * arrow flips in right-to-left layouts.
 */
package toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** The compose screens' top bar: the title and a back button. */
object ClickableViewHolder {
    /**
     * TopAppBar is marked experimental in Material 3, which requires this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TopBar(title: String, back: () -> Unit) {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = { IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
        )
    }
}
