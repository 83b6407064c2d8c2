package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.promotion.ui.v1.PromotionInfoView

/** The v1 promotion page's banner cell: the promotion's name and period. */
class PromotionBannerView(val view: PromotionInfoView) : RecyclerView.ViewHolder(view)
