package loyaltyholders

import android.view.View

/** The points row that only tells: the points used, or that this cart can use none. */
class LoyaltyPointDefaultViewHolder(itemView: View, listener: LoyaltyPointListener) : LoyaltyPointViewHolder(itemView, listener)
