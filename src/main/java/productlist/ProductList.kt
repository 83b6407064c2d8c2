/*
 * Draws a loading placeholder of three rows of grey cards, two per row for Grid and one otherwise.
 * Each card is a square image box above a short text bar. It draws nothing when not loading.
 */
package productlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A product list while its products load: grey cards in its layout (two a row in a grid, one in a
 * list), three rows of them; nothing once they came (isLoading false).
 */
@Composable
fun ProductList(isLoading: Boolean, layout: ViewType) {
    if (!isLoading) return
    // Any layout other than Grid, which here means List, gives one column.
    val columns = if (layout == ViewType.Grid) 2 else 1
    Column(Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(3) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(columns) {
                    // Equal weights split each row evenly between its columns.
                    Column(Modifier.weight(1f)) {
                        Box(Modifier.fillMaxWidth().aspectRatio(1f).background(Color(0xFFE0E0E0)))
                        // An aspect ratio of 6 makes the bar one sixth as tall as it is wide,
                        // standing in for a title line.
                        Box(Modifier.fillMaxWidth().padding(top = 4.dp).aspectRatio(6f).background(Color(0xFFEEEEEE)))
                    }
                }
            }
        }
    }
}
