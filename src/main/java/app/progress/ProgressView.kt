/*
 * Drives the order reminder from OrderReminderViewModel. Each of its LiveData feeds a helper built
 * around this view, and taps on the two panels switch between the opened steps and the compact
 * card. setExpandState is the one entry point for state changes. It stores the state in
 * RetailStorePrefs, then shows or animates the panels, and isAnimating is set while a move runs.
 * The view model loads on every start of the activity, but only for a signed-in member.
 */
package app.progress

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.handlers.RefreshEvent
import app.prefs.RetailStorePrefs
import com.torlanix.ActionCallback
import com.torlanix.MainActivity
import databinding.TradesOrderReminderBinding
import member.FeatureFlags

/**
 * The order progress reminder on the main screen: the signed-in member's open orders, as a compact
 * card (the newest order's latest step) or opened (the store, address, delivery time and every
 * step). It asks the shop each time the screen starts; its first showing waits for its turn in the
 * main screen's popup queue.
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnHidden : () -> Unit

    interface OnAnimateEnd : () -> Unit

    /**
     * Walks the ContextWrapper chain to the first FragmentActivity. first() throws
     * NoSuchElementException when there is none, so the view must be created with a context that
     * wraps one.
     */
    val activity: FragmentActivity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
        .filterIsInstance<FragmentActivity>().first()

    val binding = TradesOrderReminderBinding.inflate(LayoutInflater.from(context), this)

    val viewModel: OrderReminderViewModel by lazy {
        // Scoped to the activity, so every ProgressView in it shares one view model, and its data
        // outlives a configuration change.
        ViewModelProvider(activity, OrderReminderViewModelFactory(TradesOrderRepository(activity)))[OrderReminderViewModel::class.java]
    }

    var isAnimating = false

    /** The progress bar's endless loop (ProgressAnimationListener); stopped while off screen. */
    var loopAnimator: AnimatorSet? = null

    /** Off: the states the shop's answers bring are not shown. */
    var isStateHandlingEnabled = true

    init {
        binding.progressPanel.setOnClickListener { setExpandState(ExpandState.Expand) }
        binding.collapseText.setOnClickListener { setExpandState(ExpandState.Collapse) }
        // The observers are tied to the activity's lifecycle, not this view's, so they get updates
        // while the activity is started and last as long as it does.
        with(viewModel) {
            titleText.observe(activity) { TitleUpdater(this@ProgressView)(it) }
            storeName.observe(activity) { LabelUpdater(this@ProgressView)(it) }
            addressText.observe(activity) { SubtitleUpdater(this@ProgressView)(it) }
            timeText.observe(activity) { ContentUpdater(this@ProgressView)(it) }
            linkList.observe(activity) { ProgressListRenderer(this@ProgressView)(it) }
            linkInfo.value.observe(activity) { ActionLinkBinder(this@ProgressView)(it) }
            actionEvent.value.observe(activity) { ProgressStateHandler(this@ProgressView)(it) }
            statusDialog.value.observe(activity) { ExpandToggleHandler(this@ProgressView)(it) }
        }
        // The queue's turn: the reminder shows in its last state, and the queue goes on.
        (activity as? MainActivity)?.actionController?.tradesOrderEvents?.value?.observe(activity) {
            // The dismissal is reported only after the refresh, so the next popup comes after the
            // reminder is in place. MainActivity must also be an ActionCallback for this cast.
            RefreshHandler(this)(RefreshEvent)
            (activity as ActionCallback).onDialogDismissed()
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Runs on every onStart, so coming back to the screen asks the shop again. A guest
                // makes no request.
                if (FeatureFlags.isLoggedIn()) viewModel.load()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The loop runs only while attached, and it starts again on each re-attach.
        loopAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        loopAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /** Shows the reminder in state, which the prefs keep for the order. */
    fun setExpandState(state: ExpandState) {
        // The state is stored before anything else, so it is kept even when nothing on screen
        // changes, e.g. Dismiss with the card already hidden.
        RetailStorePrefs.getInstance(context).tradesOrderReminderMode = state.value
        when (state) {
            ExpandState.Expand -> {
                // A collapse under way would close the steps again once it ends.
                binding.detailPanel.animate().setListener(null).cancel()
                isAnimating = false
                binding.progressPanel.visibility = View.GONE
                binding.detailPanel.visibility = View.VISIBLE
            }
            // From the opened steps the collapse animates first; otherwise the card just fades in.
            ExpandState.Collapse -> if (binding.detailPanel.visibility == View.VISIBLE) collapse() else showProgress()
            ExpandState.Dismiss -> {
                binding.detailPanel.visibility = View.GONE
                // Only a shown card slides out. The slide is posted to run after the current
                // message, with an end callback that does nothing.
                if (binding.progressPanel.visibility == View.VISIBLE) {
                    isAnimating = true
                    post(SlideOutRunnable(this, object : OnAnimateEnd { override fun invoke() = Unit }))
                }
            }
        }
    }

    fun setState(state: ExpandState) = setExpandState(state)

    /** The member closed the reminder: the shop's later answers are not shown while this screen lasts. */
    fun dismiss() {
        // Only the flag changes; the panels stay as they are until another state is set.
        isStateHandlingEnabled = false
    }

    /** Tracks a tap on the reminder, label saying what it did. */
    fun sendClickEvent(label: String) =
        Analytics.getInstance().trackEvent(context.getString(com.torlanix.R.string.fa_retail_store_delivery_trades_order), "click", label)

    fun logEvent(label: String) = sendClickEvent(label)

    fun showMessage(label: String) = sendClickEvent(label)

    /** The reminder is put away, as [dismiss] does. */
    fun hideProgress() = dismiss()

    /** Closes the steps, then shows the compact card. */
    fun collapse() {
        isAnimating = true
        // CollapseListener hands over to showProgress when the 150 ms animation ends, so the card
        // appears only after the steps close.
        binding.detailPanel.animate().setDuration(150).setListener(
            CollapseListener(this, object : OnHidden { override fun invoke() = showProgress() }),
        ).start()
    }

    private fun showProgress() {
        isAnimating = true
        // Clears any vertical offset, so the card fades in at its resting place.
        binding.progressPanel.translationY = 0f
        ObjectAnimator.ofFloat(binding.progressPanel, View.ALPHA, 0f, 1f).apply {
            duration = 150
            addListener(ProgressAnimationListener(this@ProgressView))
        }.start()
    }
}
