/*
 * Routes a row click by kind: kind 0 hands the payload to the banner click handler of a
 * ColumnsXyViewHolder, and any other kind opens an email compose screen addressed to the payload
 * string.
 */
package app.cms.holder

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.customservice.CustomServiceViewHolder
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

class CmsClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The casts assume that kind matches the holder and payload types; a mismatch throws
        // ClassCastException when the click happens.
        when (kind) {
            0 -> (holder as ColumnsXyViewHolder).clickHandler
                .onBannerClick(payload as CmsBannerMaterial)

            else -> {
                (holder as CustomServiceViewHolder).context.startActivity(
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", payload as String, null)
                    )
                )
            }
        }
    }
}
