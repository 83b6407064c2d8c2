package memberzoneitems

import android.content.Context
import member.MemberCardSource

/**
 * An entry row of the member zone: its title, icon text (leftText), description (subText), notice
 * (rightText) and what a tap does, given the row's context; without onClick the row shows no arrow.
 */
class BrivaNorInfoItem(
    val title: String,
    val leftText: String,
    val subText: String = "",
    val rightText: String = "",
    val onClick: ((Context) -> Unit)? = null,
) : MemberCardSource
