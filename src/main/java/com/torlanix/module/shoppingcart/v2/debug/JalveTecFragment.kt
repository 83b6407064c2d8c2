/*
 * Shows the cart's debug console as a bottom sheet that starts hidden inside a CoordinatorLayout.
 * onViewCreated observes the hosting ShoppingCartV2Activity's debugLog, turns each update into log
 * text and the URL of the last non-silent request, and hands both LiveData values to
 * DebugViewBinder along with the console view. show() posts a runnable to the fragment's view, so
 * it does nothing before the view exists or after it is gone.
 */
package com.torlanix.module.shoppingcart.v2.debug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import debuglog.DebugLog
import jalvetec.CartDebugConstants
import jalvetec.DebugViewBinder
import jalvetec.JalveTecView
import jalvetec.ShowDebugSheetRunnable

/**
 * The web cart's debug console: a bottom sheet over the page with the cart's debug log (the web
 * cart's LogSink) and a check of the page's cookies, hidden until [show].
 */
class JalveTecFragment : Fragment() {
    /** The console's sheet once the view is made. */
    var dialog: DebugSheet? = null
        /**
         * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
         * fragment has a view.
         */
        private set

    /**
     * Filled from the activity's log in onViewCreated and read by the binder; it lives with the
     * fragment, not with its view.
     */
    private val logData = MutableLiveData<CharSequence>()
    private val urlData = MutableLiveData<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val console = JalveTecView(requireContext())
        val sheet = DebugSheet(requireContext()).apply {
            addView(console)
            // Hidden until show() posts its runnable.
            visibility = View.GONE
        }
        dialog = sheet
        return CoordinatorLayout(requireContext()).apply {
            // The BottomSheetBehavior in these CoordinatorLayout params is what
            // BottomSheetBehavior.from in DebugSheet finds; without it that call throws.
            addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { behavior = BottomSheetBehavior<View>() })
        }
    }

    /**
     * The fragment works only when hosted by ShoppingCartV2Activity, since it casts the activity
     * to reach debugLog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as ShoppingCartV2Activity).debugLog.logData.observe(viewLifecycleOwner) { logs ->
            logData.value = CartDebugConstants.logState(logs)
            // If no non-silent request has been logged yet, urlData keeps its previous value.
            logs.lastOrNull { it is DebugLog.Request && !it.isSilent }?.let { urlData.value = (it as DebugLog.Request).url }
        }
        // onCreateView has already set dialog, and its first child is the JalveTecView added
        // there.
        DebugViewBinder(this, logData, urlData)(dialog!!.getChildAt(0) as JalveTecView)
    }

    override fun onDestroyView() {
        dialog = null
        super.onDestroyView()
    }

    /** Opens the console's sheet. */
    fun show() {
        // When the fragment has no view, nothing is posted.
        view?.post(ShowDebugSheetRunnable(this))
    }

    /** The console's bottom sheet. */
    class DebugSheet(context: Context) : FrameLayout(context) {
        val behavior: BottomSheetBehavior<DebugSheet> get() = BottomSheetBehavior.from(this)
    }
}
