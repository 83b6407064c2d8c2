package recommend.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A recommendation's card view, which a tap on its title taps. */
class RecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
