/*
 * A row holder that draws nothing, keeping the base's empty bind.
 */
package app.ui.viewholder

import android.view.View

internal class EmptyViewHolder(
        view: View
) : BaseItemViewHolder(view)
