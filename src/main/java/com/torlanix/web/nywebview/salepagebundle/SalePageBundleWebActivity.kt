/*
 * Shows a sale page bundle in a Compose web view under a title bar. The controller's title
 * LiveData feeds pageTitle, and the top bar reads pageTitle, so the bar follows the page's title.
 * Once the web content is composed, its launched-effect block does three things in order: it
 * registers the add-to-basket JS handler, sets the web view client, and then loads the address
 * that pageUrl builds from the intent's extras.
 */
package com.torlanix.web.nywebview.salepagebundle

import android.os.Bundle
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.triggerapp.AddToBasketEventReceiver
import com.torlanix.activity.NyBaseActionBarActivity
import config.JsonSerializers
import webclient.NyWebViewClient
import webcontroller.WebViewController
import webview.NyWebViewContent

/**
 * The shop's page of a sale page bundle, where the items of the bundle are chosen, in a web view.
 * When the page puts the chosen item in the basket (its AddToBasket event), the screen finishes
 * with that item as its result.
 */
class SalePageBundleWebActivity : NyBaseActionBarActivity() {
    /**
     * There is one controller per screen, and the title observer, the content and the handlers set
     * up in the launched-effect block all act on it.
     */
    val webController = WebViewController()
    private val pageTitle = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras are read as an empty bundle, so pageUrl falls back to the built address
        // with empty parts.
        val extras = intent.extras ?: Bundle()
        webController.title.observe(this) { pageTitle.value = it }
        setContent {
            MaterialTheme {
                Scaffold(topBar = {
                    Text(pageTitle.value, Modifier.fillMaxWidth().padding(12.dp))
                }) { padding ->
                    NyWebViewContent(
                        webController = webController,
                        contentModifier = Modifier.padding(padding),
                        launchedEffectBlock = {
                            webController.addJsHandler(AddToBasketEventReceiver(this@SalePageBundleWebActivity))
                            webController.setWebViewClient(NyWebViewClient(this@SalePageBundleWebActivity))
                            webController.loadUrl(pageUrl(extras))
                        },
                    )
                }
            }
        }
    }

    /** The page the args give, else the shop's bundle page of the sale page, with how it adds to the cart. */
    private fun pageUrl(extras: Bundle): String {
        // A salePageUrl is used as given only if it starts with "http", which also covers "https".
        // Otherwise, including when it is null, the address is built below.
        extras.getString("salePageUrl")?.takeIf { it.startsWith("http") }?.let { return it }
        // Each missing extra becomes an empty string. With salePageId "12" and no other extras,
        // the path ends in /SalePage/Bundle/12 and the query carries shopId plus empty
        // addToCartType and promotionCode.
        return Uri.parse("https://${JsonSerializers.instance.getDomain()}/SalePage/Bundle/${extras.getString("salePageId").orEmpty()}")
            .buildUpon()
            .appendQueryParameter("shopId", JsonSerializers.instance.getShopId().toString())
            .appendQueryParameter("addToCartType", extras.getString("addToCartType").orEmpty())
            .appendQueryParameter("promotionCode", extras.getString("promotionCode").orEmpty())
            .build().toString()
    }
}
