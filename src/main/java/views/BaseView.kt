package views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver

/** A view that follows its screen's lifecycle: it observes what it shows from onCreate. */
abstract class BaseView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), DefaultLifecycleObserver
