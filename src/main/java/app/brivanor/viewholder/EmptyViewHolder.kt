/*
 * Holds a row view and adds nothing beyond its base holder.
 */
package app.brivanor.viewholder

import android.view.View
import brivanor.BrivaNorViewHolder

class EmptyViewHolder(itemView: View) : BrivaNorViewHolder(itemView)
