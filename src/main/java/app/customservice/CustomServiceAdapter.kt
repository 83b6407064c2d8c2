/*
 * Builds its row list once from lineCode and whatsAppUrl and uses each row's constant as its view
 * type. Every row inflates the same layout. The question row gets a ClickableViewHolder, and the
 * LINE and WhatsApp rows share CustomServiceViewHolder, which onBindViewHolder fills by the row's
 * constant.
 */
package app.customservice

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.ui.salepage.PromotionItemClickListener
import com.torlanix.R

/**
 * The ways to reach the shop's customer service: its LINE account, where the shop has one
 * (CustomServiceViewHolder, opened by LineCodeClickListener), its WhatsApp chat, where it has one
 * (opened by PromotionItemClickListener, or WhatsApp's store page without the app), and the question
 * form (ClickableViewHolder).
 */
class CustomServiceAdapter(private val lineCode: String, private val whatsAppUrl: String = "") : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Rows come in the order LINE, WHATSAPP, QUESTION. An empty code or URL drops its row, and
     * QUESTION is always present and last. With lineCode empty and whatsAppUrl set, rows is [2,
     * 1], so position 0 has view type 2.
     */
    private val rows = listOfNotNull(LINE.takeIf { lineCode.isNotEmpty() }, WHATSAPP.takeIf { whatsAppUrl.isNotEmpty() }, QUESTION)

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.customer_service_item, parent, false)
        return if (viewType == QUESTION) ClickableViewHolder(view) else CustomServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Both contact rows share one holder class, so each bind rewrites the title, subtitle and
        // click listener of a recycled holder. A CustomServiceViewHolder that is not LINE can only
        // be the WhatsApp row.
        if (holder is CustomServiceViewHolder && rows[position] == LINE) {
            holder.getTitleContentView().setText(R.string.custom_service_line)
            holder.getSubTitleContentView().text = lineCode
            holder.itemView.setOnClickListener(LineCodeClickListener(lineCode, holder))
        } else if (holder is CustomServiceViewHolder) {
            holder.getTitleContentView().setText(R.string.custom_service_whatsapp)
            holder.getSubTitleContentView().text = whatsAppUrl
            holder.itemView.setOnClickListener(PromotionItemClickListener(1, holder, whatsAppUrl))
        } else {
            holder.itemView.findViewById<TextView>(CmsResourceIds.item_title_content).setText(R.string.custom_service_question)
        }
    }

    private companion object {
        const val LINE = 0
        const val QUESTION = 1
        const val WHATSAPP = 2
    }
}
