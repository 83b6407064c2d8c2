/*
 * Fetches the recommended products, refetching only when maxCount changes, and caps them at
 * maxCount. Each one is registered in a shared store for later lookup, then the grid is drawn
 * under an optional title on the block's background color. Any fetch failure yields null, and the
 * block then draws nothing.
 */
package app.recommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.recommend.model.RecommendLayoutType
import com.torlanix.base.config.AppConfig
import com.torlanix.cms.CmsApi
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import recommend.ui.RecommendProductGrid
import recommend.ui.RecommendProductStore
import recommend.ui.RecommendUiSetting
import recommendproduct.RecommendProductsResult

/**
 * A CMS block of the products the shop recommends, at most [maxCount], in [columns] columns under
 * its title; nothing while they load or when there are none.
 */
@Composable
fun RecommendProductLayout(title: CmsTitle?, spaceInfo: CmsSpaceInfo?, columns: Int, maxCount: Int, type: RecommendLayoutType) {
    val owner = LocalViewModelStoreOwner.current
    // Starts as null. runCatching turns any exception into null, and Retrofit's body() is null for
    // an unsuccessful response.
    val result by produceState<RecommendProductsResult?>(null, maxCount) {
        value = runCatching { CmsApi.service().getRecommendProducts(AppConfig.getShopId(), maxCount).body() }.getOrNull()
    }
    // take caps a longer list from the server; a missing result or list becomes empty.
    val products = result?.products?.take(maxCount).orEmpty()
    if (products.isEmpty() || type != RecommendLayoutType.Grid) return
    // Products are keyed by salePageId, so when two share an id the later one is kept. Nothing is
    // stored when there is no view-model owner.
    owner?.let { store -> products.forEach { ViewModelProvider(store)[RecommendProductStore::class.java].products[it.salePageId] = it } }
    // Falls back to white when the block sets no color.
    val background = spaceInfo?.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.White
    Column(Modifier.fillMaxWidth().background(background)) {
        if (title?.isTurnOn == true) {
            Text(title.text.orEmpty(), Modifier.padding(10.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        // result is non-null here, since otherwise products would be empty and the function would
        // already have returned.
        RecommendProductGrid(products, RecommendUiSetting(columnCount = columns), result!!.trackingInfo, owner)
    }
}
