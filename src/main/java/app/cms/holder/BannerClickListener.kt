package app.cms.holder

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.customservice.CustomServiceViewHolder
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import ui.pages.BannerClickCallback

/**
 * Click listener for CMS banner images ([kind] 0) and for custom-service links
 * (any other [kind]), which open the link in a viewer.
 */
class BannerClickListener(
    val holder: RecyclerView.ViewHolder,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any kind other than 0 is treated as a custom-service link.
        if (kind == 0) {
            val holder0 = holder as CmsBannerViewHolder
            // A null material is passed through to the callback unchanged.
            val cmsBannerMaterial = payload as CmsBannerMaterial?
            (holder0.listener as BannerClickCallback).onBannerClick(cmsBannerMaterial)
        } else {
            val holder1 = holder as CustomServiceViewHolder
            // The payload must be a non-null String; Uri.parse does not check it, so a link no
            // activity can open fails in startActivity.
            val url = payload as String
            holder1.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            )
        }
    }
}
