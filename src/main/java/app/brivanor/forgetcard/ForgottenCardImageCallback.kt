/*
 * Picasso callback for a forgotten-card list item. On success it leaves the loaded image alone. On
 * error it swaps the card image for the default member card drawable.
 */
package app.brivanor.forgetcard

import androidx.core.content.ContextCompat
import app.databinding.ForgottenMemberCardBindItemBinding
import app.handlers.DrawableRes
import com.squareup.picasso.Callback

class ForgottenCardImageCallback(
    val binding: ForgottenMemberCardBindItemBinding,
    val holder: ForgottenCardViewHolder
) : Callback {

    override fun onSuccess() {}

    override fun onError(e: Exception) {
        // The drawable is resolved with the holder's cached context.
        binding.cardImage.setImageDrawable(
            ContextCompat.getDrawable(holder.context, DrawableRes.default_member_card)
        )
    }
}
