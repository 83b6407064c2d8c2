package app.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a member's custom info row (layout member_custom_info_view): its title and value. */
class MemberCustomInfoBinding(val root: ConstraintLayout, val title: TextView, val value: TextView)
