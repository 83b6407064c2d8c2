package detailholder

import android.view.View
import detailbase.BaseViewHolder

/** A row of a kind the detail list doesn't show. */
class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView)
