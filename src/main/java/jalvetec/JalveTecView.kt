/*
 * Inflates the cart debug log layout into itself with full width and a fixed 400dp height. Once
 * observe is called, each new log text replaces the shown text and the view scrolls to the end.
 * The cookie checker button checks the URL's current value and shows the result in an alert
 * dialog.
 */
package jalvetec

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.shoppingcart.registration.IdResources
import app.shoppingcart.registration.ShoppingCartLayouts
import app.ui.DensityUtils
import util.ViewFinder

class JalveTecView : FrameLayout {
    private val inflater = LayoutInflater.from(context)
    private val logView = ViewFinder.bind<TextView>(IdResources.log, this)
    private val logScrollView = ViewFinder.bind<NestedScrollView>(IdResources.logScroll, this)
    private val cookieCheckerView = ViewFinder.bind<TextView>(IdResources.cookieChecker, this)
    private val logTextView get() = logView.value
    private val scrollView get() = logScrollView.value
    private val cookieCheckerButton get() = cookieCheckerView.value

    constructor(context: Context) : super(context) {
        inflater
            .inflate(ShoppingCartLayouts.shoppingcart_debug_log_dialog, this, true)

        // Converts 400dp to pixels for this screen, for example 800 px at density 2.
        val heightPixelOffset = DensityUtils.dpToPx(400f, context.resources.displayMetrics)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            heightPixelOffset
        )
    }

    @SuppressLint("SetTextI18n")
    fun observe(
        lifecycleOwner: LifecycleOwner,
        log: LiveData<CharSequence>,
        url: LiveData<String>
    ) {
        log.observe(lifecycleOwner) {
            logTextView.run {
                text = it
                // Posting waits until the new text has been laid out, so the scroll reaches the
                // new bottom and not the old content height.
                this@JalveTecView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }

        // Each observe call replaces the click listener, and every click builds a new
        // CookieChecker.
        cookieCheckerButton.setOnClickListener {
            CookieChecker { msg -> AlertDialogBuilder(context).showAlertDialog(msg) }.run {
                // If no URL has been set yet, an empty string is checked.
                updateHitCookie(url.value.orEmpty())
                check()
            }
        }
    }
}
