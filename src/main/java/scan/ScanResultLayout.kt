/*
 * Composes the scan result screen inside a MaterialTheme Scaffold whose top bar is the shared scan
 * result section. The body shows one of three states: a loading indicator, a centered empty state,
 * or product details from ScanResultData. Store prices and the trailing hint appear only when the
 * data allows prices. Stores whose items carry neither a price nor a price prefix are removed
 * before the list is drawn.
 */
package scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.handlers.StringResources
import app.ui.ThemeColors
import com.torlanix.data.model.scan.poya.ScanResultData
import resources.ColorRes
import scan.ui.ScanResultEmptyState
import scan.ui.ScanResultHeader
import scan.ui.StorePriceList
import ui.common.LoadingIndicator
import ui.common.TextSizeHelper

@Composable
fun ScanResultLayout(
    showEmpty: Boolean,
    scanResult: ScanResultData?,
    isLoading: Boolean = false
) = MaterialTheme {
    Scaffold(
        topBar = {
            ScanResultComposables.scanResultLambda()
        }
    ) {
        // Loading takes precedence over both showEmpty and the data, so a result passed while
        // isLoading is true is not shown.
        if (isLoading) {
            LoadingIndicator()
        } else {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color(ThemeColors.background())),
                contentAlignment = Alignment.TopStart
            ) {
                // A null result falls back to the empty state even when showEmpty is false.
                // Because of this check, the else branch can use scanResult through a smart cast
                // without further null checks.
                if (showEmpty || scanResult == null) {
                    ScanResultEmptyState(modifier = Modifier.align(Alignment.Center))
                } else {
                    val contentPadding = 16.dp
                    val labelTextSize = 14.dp

                    Column(
                        modifier = Modifier.padding(contentPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            stringResource(StringResources.product_information),
                            color = colorResource(ColorRes.cms_text_default_color),
                            fontSize = TextSizeHelper.toSp(labelTextSize)
                        )

                        ScanResultHeader(
                            productName = scanResult.name,
                            internationalCode = scanResult.internationalCode,
                            saleUrl = scanResult.salePage.link,
                            saleContent = scanResult.salePage.content,
                        )

                        // When isShowPrice is false, the store price label, the list and the hint
                        // are all left out, leaving only the product label and header.
                        if (scanResult.isShowPrice) {
                            val storeLabelTextSize = 14.dp

                            Text(
                                stringResource(StringResources.store_price),
                                color = colorResource(ColorRes.cms_text_default_color),
                                fontSize = TextSizeHelper.toSp(storeLabelTextSize)
                            )
                            // A store is kept if any of its items has a price or a price prefix
                            // set. For example, items [(no price, no prefix), (no price, a
                            // prefix)] keep the store, while [(no price, no prefix)] drops it. A
                            // store with no items is dropped, because any returns false on an
                            // empty list.
                            val storePrices = scanResult.storePrices.filter { storePrice ->
                                storePrice.items.any { priceItem ->
                                    priceItem.price != null || priceItem.pricePrefix != null
                                }
                            }
                            StorePriceList(storePrices)
                            Text(
                                stringResource(StringResources.scan_result_hint),
                                color = colorResource(ColorRes.cms_color_black_20),
                                fontSize = TextSizeHelper.toSp(12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
