/*
 * Places a JalbeVik view in the bottom-end corner of a full-size box, lifted by 8 dp plus the
 * given extra bottom padding.
 */
package app.quasatra.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

class FixNavBarContent(private val extraBottomPadding: Float) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp, 0.dp, 0.dp, (8f + extraBottomPadding).dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            AndroidView(factory = JalbeVikFactory)
        }
    }
}
