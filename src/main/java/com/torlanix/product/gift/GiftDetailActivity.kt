/*
 * onCreate sets the layout, then a coroutine in the activity's lifecycle scope fetches the gift by
 * its giftId extra. It either fills in the title and picture or shows the missing text.
 */
package com.torlanix.product.gift

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import kotlinx.coroutines.launch

/**
 * A gift's detail (route GiftDetailActivity, extra giftId), which a gift row of the product page's
 * activities opens: the gift's title and picture; a gift the shop no longer has says so.
 */
class GiftDetailActivity : NyBaseActionBarActivity() {
    /**
     * Read from the intent on every access; 0 when the extra is absent.
     */
    val giftId: Int get() = intent.getIntExtra(GIFT_ID, 0)

    /** The gift shown, once the shop has answered with it. */
    var gift: GiftDetail? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gift_detail_activity)
        setTitle(R.string.product_activity_gift)
        val title = findViewById<TextView>(R.id.gift_detail_title)
        lifecycleScope.launch {
            val reply = runCatching { ApiClientProvider.getSalePageApi().getGiftDetail(giftId).body() }.getOrNull()
            // A failed request, a null body, no data or any return code other than API0001 all
            // count as not found, and gift then stays null.
            val found = reply?.data?.takeIf { reply.returnCode == "API0001" }
            if (found == null) {
                title.setText(R.string.gift_detail_missing)
                return@launch
            }
            gift = found
            title.text = found.title
            ImageLoader.with(this@GiftDetailActivity).load(findViewById<ImageView>(R.id.gift_detail_picture), found.picUrl)
        }
    }

    companion object {
        const val GIFT_ID = "giftId"
    }
}
