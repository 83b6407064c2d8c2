/*
 * Lays out a bundle as one clickable column, so a tap anywhere in the list calls onClick; the
 * items have no handlers of their own.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.firstscreen.model.SalePageBundleProduct
import formatting.PriceFormat

/** The sale pages of a bundle, one line each (title, price, how many); a tap on it calls onClick. */
@Composable
fun SalePageBundleComposable(items: List<SalePageBundleProduct>, onClick: () -> Unit) {
    // clickable comes before padding, so the padded margin is part of the tap area.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        items.forEach { item ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Text(item.title, Modifier.weight(1f))
                // The price goes through PriceFormat and the quantity follows an x; a quantity of
                // 2 shows the formatted price, then x2.
                Text("${PriceFormat.format(item.price)} x${item.qty}")
            }
        }
    }
}
