/*
 * Shows a banner with a close button and a hint text that ends in a tappable bind link. The close
 * button reports the row's adapter position through onItemClick, and the link hands taps to the
 * reward data's own callback through ActionClickableSpan.
 */
package app.brivanor.viewholder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.evlalin.privacy.LineRewardTextProvider
import databinding.LineJoiningRewardBinding
import member.MemberCardSource
import brivanor.BrivaNorViewHolder
import promotion.LineJoiningRewardData
import textutils.SpannableUtils

class LineJoiningRewardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding = LineJoiningRewardBinding.bind(itemView)

    /**
     * Set by the owner of the holder. While it is null, taps on the close button do nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun bind(data: MemberCardSource) {
        when (data) {
            is LineJoiningRewardData -> {
                binding.closeBtn.setOnClickListener {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // right after items move. NO_POSITION means the row is not currently placed,
                    // so the tap is dropped.
                    val pos = adapterPosition
                    if (pos == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    onItemClick?.invoke(pos)
                }

                val textProvider = LineRewardTextProvider(itemView.context, data.rewardInfo)
                val hintString = textProvider.getBannerText()

                val builder = SpannableStringBuilder()
                // The trailing space keeps the hint apart from the link text that follows it.
                SpannableUtils.appendWithSpans(
                    builder,
                    "$hintString ",
                    ForegroundColorSpan(itemView.context.getColor(base.R.color.cms_color_black)),
                )
                val bindingString = itemView.context.getString(R.string.member_zone_line_binding_hint_bind)
                SpannableUtils.appendWithSpans(builder, bindingString, ActionClickableSpan(data))

                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                binding.hintText.movementMethod = LinkMovementMethod.getInstance()
                binding.hintText.text = builder
            }
        }
    }
}
