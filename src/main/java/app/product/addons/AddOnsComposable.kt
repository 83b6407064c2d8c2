/*
 * Draws a sale page's add-ons as a padded column. A bold title comes first, then one line per card
 * with its title and formatted price in list order. Last comes a text line, the only part that can
 * be tapped.
 */
package app.product.addons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.handlers.StringResources
import app.productcard.ProductCardEntity
import price.PriceFormat

/** The add-ons of sale page [bundleId]: its title, each add-on with its price, and the way to all of them ([onClick]). */
@Composable
fun AddOnsComposable(
    @Suppress("UNUSED_PARAMETER") bundleId: Long,
    title: String,
    items: List<ProductCardEntity>,
    @Suppress("UNUSED_PARAMETER") viewModelStoreOwner: ViewModelStoreOwner?,
    onClick: () -> Unit,
) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        // An empty list leaves just the title and the link line.
        items.forEach {
            Text("${it.title}  ${PriceFormat.format(it.price)}", Modifier.padding(top = 4.dp))
        }
        // clickable comes before padding, so the padding above the text is part of the tap area.
        Text(LocalContext.current.getString(StringResources.product_add_ons_more), Modifier.clickable(onClick = onClick).padding(top = 8.dp))
    }
}
