/*
 * Picasso callback that leaves a successful load untouched and, when a load fails, puts the
 * default_member_card drawable into the holder's card image view.
 */
package app.brivanor.cardmanager

import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import app.handlers.DrawableRes

class PicassoDefaultImageCallback(private val holder: MemberCardViewHolder) : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception) {
        holder.binding.memberCardImage.setImageDrawable(
            ContextCompat.getDrawable(
                holder.context,
                DrawableRes.default_member_card
            )
        )
    }
}
