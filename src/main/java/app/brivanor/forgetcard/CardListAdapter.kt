/*
 * Displays forgotten member cards in a RecyclerView, each row with a check icon that can be
 * toggled. onCreateViewHolder inflates a row and attaches ToggleCardSelectionLambda as the
 * holder's click callback. onBindViewHolder redraws the icon, title, code and image from the item
 * at that position. Selection state lives on the items themselves, so a rebind is what makes a
 * toggle visible.
 */
package app.brivanor.forgetcard

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.R as BaseR
import app.databinding.ForgottenMemberCardBindItemBinding
import app.handlers.LayoutInflaterProvider
import app.handlers.ImageLoader

@StabilityInferred(parameters = 0)
class CardListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows read this list by position. ToggleCardSelectionLambda changes its elements' isSelected
     * in place and then notifies the changed row.
     */
    var items: List<ForgottenMemberCardItem> = emptyList()

    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ForgottenCardViewHolder
        // instances.
        val holder = holder as ForgottenCardViewHolder
        val item = items.get(position)
        val binding = ForgottenMemberCardBindItemBinding.bind(holder.itemView)
        // Selected rows show the success glyph and others the plain check glyph, each with its own
        // colour, so rebinding after a toggle swaps both.
        binding.checkIcon.let { iconCheckbox ->
            if (item.isSelected) {
                iconCheckbox.text = iconCheckbox.context.getString(BaseR.string.ico_success)
                iconCheckbox.setTextColor(iconCheckbox.context.getColor(BaseR.color.dark_sky_blue))
            } else {
                iconCheckbox.text = iconCheckbox.context.getString(BaseR.string.ico_check)
                iconCheckbox.setTextColor(iconCheckbox.context.getColor(BaseR.color.cms_color_black_40))
            }
        }
        binding.cardTitle.let { cardTitleText ->
            cardTitleText.text = item.title
        }
        binding.cardCode.let { cardCodeText ->
            cardCodeText.text = item.code
        }
        // The default member card drawable is passed to the loader, and ForgottenCardImageCallback
        // receives this row's binding and holder.
        binding.cardImage.let { cardImageView ->
            ImageLoader.with(holder.context)
                .load(
                    item.cardImageUrl,
                    cardImageView,
                    R.drawable.default_member_card,
                    ForgottenCardImageCallback(binding, holder),
                )
        }
        // A new listener is set on every bind, replacing the one left from the item the row showed
        // before.
        holder.itemView.setOnClickListener(ForgottenCardItemClickListener(0, holder, item))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view =
            ForgottenMemberCardBindItemBinding.bind(LayoutInflaterProvider.from(context).inflate(R.layout.forgotten_member_card_bind_item, parent, false))
        val viewHolder = ForgottenCardViewHolder(view.root)
        viewHolder.onItemClick = ToggleCardSelectionLambda(this)
        return viewHolder
    }
}
