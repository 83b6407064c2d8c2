/*
 * Two Compose rows for scanned products. The online row puts an image beside the shared
 * ScanResultHeader, so its name, code and link look the same as on the result page. The offline
 * row draws the name, the code and a price already formatted by the caller.
 */
package scanitem

import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.image.ImageLoader
import com.torlanix.R
import scan.ui.ScanResultHeader

/** A scanned product in the online shop: its picture beside its name, international code and the link to its sale page. */
@Composable
fun ScanProductItem(name: String, internationalCode: String, link: String?, content: String?, imageUrl: String) {
    Row {
        // With an empty imageUrl no image is drawn, and the header starts the row.
        if (imageUrl.isNotEmpty()) {
            // factory builds the ImageView once, and update loads imageUrl into it through
            // ImageLoader. size comes before padding, so of the 72dp box, 8dp is padding and the
            // picture gets 64dp of width.
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                update = { ImageLoader.with(it.context).load(it, imageUrl) },
                modifier = Modifier.size(72.dp).padding(end = 8.dp),
            )
        }
        ScanResultHeader(productName = name, internationalCode = internationalCode, saleUrl = link, saleContent = content)
    }
}

/** A scanned product in the stores: its name, international code and price. */
@Composable
fun ScanOfflineItem(name: String, internationalCode: String, price: String) {
    // The price string is shown exactly as passed; nothing here formats it.
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(name, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = colorResource(R.color.cms_text_default_color))
        Text(stringResource(R.string.scan_result_international_code, internationalCode), color = colorResource(R.color.cms_color_black_20))
        Text(price, color = colorResource(R.color.cms_text_default_color))
    }
}
