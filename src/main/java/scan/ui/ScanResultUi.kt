/*
 * Compose pieces of a scan result page: a coloured top bar, an empty message, the product header,
 * and each store's price lines. The bar's back action and colour come in as functions, so the
 * caller decides what back does and which colour shows. The header's link is opened through the
 * app's NavigationActionHandler. None of these pieces keeps state; each draws only what it is
 * given.
 */
package scan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.NavigationActionHandler
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.scan.poya.ScanResultData

/** The result's top bar: a back button ([cmsHandlerDelegate]) and the title, on [colorResolverDelegate]'s colour. */
@Composable
fun ScanResultSection(cmsHandlerDelegate: () -> Unit, colorResolverDelegate: () -> Int) {
    // The delegate's colour int is wrapped into a Compose Color; it is called again on every
    // recomposition.
    Row(Modifier.fillMaxWidth().background(Color(colorResolverDelegate())).padding(16.dp)) {
        Text("←", color = Color.White, fontSize = 18.sp, modifier = Modifier.clickable { cmsHandlerDelegate() }.padding(end = 16.dp))
        Text(stringResource(R.string.scan_result_title), color = Color.White, fontSize = 18.sp)
    }
}

/** What shows when the shop knows no product of the code. */
@Composable
fun ScanResultEmptyState(modifier: Modifier = Modifier) {
    Text(stringResource(R.string.scan_result_empty), modifier = modifier, color = colorResource(R.color.cms_color_black_20))
}

/** The product: its name, its international code and the link to its sale page, which opens in the app. */
@Composable
fun ScanResultHeader(productName: String, internationalCode: String, saleUrl: String?, saleContent: String?) {
    // The context is read here because the clickable lambda below cannot read composition locals.
    val context = LocalContext.current
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(productName, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = colorResource(R.color.cms_text_default_color))
        Text(stringResource(R.string.scan_result_international_code, internationalCode), color = colorResource(R.color.cms_color_black_20))
        // A null, empty or blank saleUrl hides the link entirely.
        if (!saleUrl.isNullOrBlank()) {
            Text(
                saleContent ?: saleUrl,
                color = colorResource(R.color.default_main_theme_color),
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.padding(top = 8.dp).clickable {
                    // The link is handled as a custom-URL action, so where it leads is decided by
                    // the handler.
                    NavigationActionHandler(context).handleAction(NavigationAction.NavToCustomUrl, saleUrl)
                },
            )
        }
    }
}

/** Each store with its prices. */
@Composable
fun StorePriceList(storePrices: List<ScanResultData.StorePrice>) {
    Column(Modifier.padding(vertical = 8.dp)) {
        // Stores keep the list's order, and each store's name is followed by one line per item.
        storePrices.forEach { store ->
            Text(store.storeName, fontWeight = FontWeight.Bold, color = colorResource(R.color.cms_text_default_color))
            store.items.forEach { item ->
                val price = listOfNotNull(item.pricePrefix, item.price?.let { "%,.0f".format(it) }).joinToString(" ")
                // price is never null, so with no prefix and no price the line reads the title
                // followed by ": ".
                Text(listOfNotNull(item.title, price).joinToString(": "), color = colorResource(R.color.cms_text_default_color))
            }
        }
    }
}
