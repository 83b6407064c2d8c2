package app.customservice

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import com.torlanix.R

/**
 * The ways to reach the shop's customer service: its LINE account, where the shop has one
 * (CustomServiceViewHolder, opened by LineCodeClickListener), and the question form (ClickableViewHolder).
 */
class CustomServiceAdapter(private val lineCode: String) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int = if (lineCode.isEmpty()) 1 else 2

    override fun getItemViewType(position: Int): Int = if (lineCode.isNotEmpty() && position == 0) LINE else QUESTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.customer_service_item, parent, false)
        return if (viewType == LINE) CustomServiceViewHolder(view) else ClickableViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is CustomServiceViewHolder) {
            holder.getTitleContentView().setText(R.string.custom_service_line)
            holder.getSubTitleContentView().text = lineCode
            holder.itemView.setOnClickListener(LineCodeClickListener(lineCode, holder))
        } else {
            holder.itemView.findViewById<TextView>(CmsResourceIds.item_title_content).setText(R.string.custom_service_question)
        }
    }

    private companion object {
        const val LINE = 0
        const val QUESTION = 1
    }
}
