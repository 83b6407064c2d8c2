/*
 * Draws the standard scan result screen as a full-size box on the theme background, holding a
 * column padded by 16 dp with up to two sections. The online store section appears only when the
 * result has an online sale page, and the store information section only when offline info is
 * present. When neither is present, only the background is drawn. Both sections show the same
 * top-level international code, and each section's title is drawn at 14 dp converted to sp.
 */
package scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.ColorRes
import com.torlanix.data.model.scan.standard.ScanResultData
import image.ImageUrlHelper
import priceformat.PriceFormat
import scanitem.ScanOfflineItem
import scanitem.ScanProductItem
import app.handlers.StringResources
import textsize.TextSizeHelper
import app.ui.ThemeColors

@Composable
fun StandardScanResultContent(
    data: ScanResultData,
    innerPadding: PaddingValues,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(ThemeColors.getBackgroundColor())),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The ?. chain skips the online section when either the online info or its sale page
            // is null.
            val onlinePage = data.onlineInfo?.salePage
            if (onlinePage != null) {
                Text(
                    text = stringResource(StringResources.online_store),
                    color = colorResource(ColorRes.cms_text_default_color),
                    fontSize = TextSizeHelper.dpToSp(14.dp),
                )
                Spacer(Modifier.height(8.dp))
                // The image URL is resolved from the sale page's main image through ImageUrlHelper
                // before it reaches the item.
                ScanProductItem(
                    name = onlinePage.name,
                    internationalCode = data.internationalCode,
                    link = onlinePage.link,
                    content = onlinePage.content,
                    imageUrl = ImageUrlHelper.getImageUrl(onlinePage.mainImage),
                )
                // This 16 dp gap follows the online item even when no store section comes after
                // it.
                Spacer(Modifier.height(16.dp))
            }
            // This check is independent of the online section, so a result can show both sections,
            // one of them, or neither.
            val offlinePage = data.offlineInfo
            if (offlinePage != null) {
                Text(
                    text = stringResource(StringResources.store_information),
                    color = colorResource(ColorRes.cms_text_default_color),
                    fontSize = TextSizeHelper.dpToSp(14.dp),
                )
                Spacer(Modifier.height(8.dp))
                val name = offlinePage.name
                val internationalCode = data.internationalCode
                // The currency symbol is switched on before toString is called, so the displayed
                // price includes it.
                val formattedPrice = PriceFormat.from(offlinePage.price)
                formattedPrice.withCurrencySymbol = true
                ScanOfflineItem(
                    name = name,
                    internationalCode = internationalCode,
                    price = formattedPrice.toString(),
                )
            }
        }
    }
}
