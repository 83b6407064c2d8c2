/*
 * Holds the card picture and arrow views, looked up lazily so they resolve only after the layout's
 * children exist; a tap on the card goes to onMemberCardClick with the group name captured when
 * the listener was set.
 */
package brivanor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.torlanix.R

/**
 * The member zone's member card: the card's picture behind the member's name, level and buttons,
 * and an arrow when the card opens something. A tap gives onMemberCardClick the shop's link group
 * the card opens (null: the member's card).
 */
class MemberCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val cardImage: ImageView by lazy { findViewById(R.id.member_card_image) }

    val arrowView: View by lazy { findViewById(R.id.member_card_arrow) }

    /** What a tap on the card does, given the link group it opens. */
    var onMemberCardClick: ((String?) -> Unit)? = null

    /** The card's picture from the shop (a URL); none keeps the card's colour. */
    fun setCardImg(url: String?) {
        if (url.isNullOrEmpty()) {
            // Clearing also drops any picture an earlier URL left.
            cardImage.setImageDrawable(null)
        } else {
            Picasso.get().load(url).into(cardImage)
        }
    }

    /** The card's picture of the app's own (a drawable). */
    fun setCardImg(resId: Int) = cardImage.setImageResource(resId)

    /**
     * Disabling also drops the click listener; enabling alone restores no tap action, so the
     * listener has to be set again.
     */
    fun setEnableClick(enabled: Boolean) {
        isClickable = enabled
        if (!enabled) setOnClickListener(null)
    }

    /** A tap on the card opens the link group groupName (null: the member's card). */
    fun setOnMemberCardClickListener(groupName: String?) = setOnClickListener { onMemberCardClick?.invoke(groupName) }
}
