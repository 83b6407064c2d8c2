/*
 * Inflates a layout holding title and value text views, checks that both exist and keeps them in a
 * binding for callers to fill in; construction throws if either is missing.
 */
package app.brivanor.cardmanager

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.MemberCustomInfoBinding
import app.handlers.CmsResourceIds
import app.handlers.LayoutIds
import app.ui.DensityUtils
import app.view.InflaterFactory

@StabilityInferred(parameters = 0)
class MemberCustomInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: MemberCustomInfoBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes a child of this layout.
        val view = InflaterFactory.from(context).inflate(LayoutIds.member_custom_info_view, this, false)
        addView(view)

        val title = ViewBindings.findChildViewById<TextView>(view, CmsResourceIds.title)
        // The value lookup is skipped when the title is missing, so the error below names the
        // first absent ID.
        val value = if (title != null) {
            ViewBindings.findChildViewById<TextView>(view, CmsResourceIds.value)
        } else {
            null
        }
        if (title == null || value == null) {
            val missingId = if (title == null) CmsResourceIds.title else CmsResourceIds.value
            val name: String = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $name")
        } else {
            binding = MemberCustomInfoBinding(
                view as ConstraintLayout,
                title,
                value
            )
        }
    }

    fun applyTopMargin() {
        // This replaces any existing layout params, so the margin is set together with
        // match-parent width and wrap-content height.
        this.layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = DensityUtils.dpToPx(6f, context.resources.displayMetrics)
        }
    }
}
