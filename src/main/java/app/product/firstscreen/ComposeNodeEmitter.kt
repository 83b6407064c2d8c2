/*
 * Builds the content lambda a Compose row sets, without drawing it. The lambda shows a bold title
 * above RecommendProductGrid, which gets the element's products, layout, tracking and callbacks
 * and the holder's viewModelStoreOwner. The element is captured when the lambda is made, so a
 * changed element needs a new lambda.
 */
package app.product.firstscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.product.firstscreen.model.ComposeItem
import recommend.ui.RecommendProductGrid

/** What a Compose row draws: its recommendation's title and product grid. */
fun ComposeNodeEmitter(element: ComposeItem, holder: ComposeContainerViewHolder): @Composable () -> Unit = {
    Column {
        Text(element.data.title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontWeight = FontWeight.Bold)
        RecommendProductGrid(element.data.items, element.data.uiSetting, element.data.trackingInfo, holder.viewModelStoreOwner, element.data.callbacks)
    }
}
