/*
 * Sends a view click to one of five behaviors chosen by actionId, casting the untyped target to
 * whatever that action needs. The actions are: cancelling the entry dialog, routing to a web
 * fragment with an argument bundle, starting the reset-password MFA check through the login
 * presenter, toggling an expandable view holder with animations, and, for any other id, calling
 * the target as a plain function.
 */
package app.evlalin.privacy

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.login.password.CheckResetPasswordMfaCoroutine
import app.brivanor.viewholder.HostFragment
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.routeargs.RouteArgsWriter
import dialog.KeyboardUtil
import expandable.ExpandAnimationRunner
import expandable.ExpandTransitionListener
import expandable.ExpandableViewHolder
import kotlinx.coroutines.launch
import navigation.BundleRouter

class MultiActionClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val source = target as LineBindingEntryDialogFragment
                source.onCancelClick?.invoke()
            }
            1 -> {
                val source = target as HostFragment
                val args = AccumulativeConsumptionWebFragmentArgs(0)
                val bundle = Bundle()
                // The targetUrl of args built with 0 is written into the bundle under the key
                // targetUrl, then the named fragment class is routed from hostContext.
                RouteArgsWriter.put(String::class.java, bundle, args.targetUrl, "targetUrl")
                BundleRouter.build(bundle, "com.torlanix.base.router.args.AccumulativeConsumptionWebFragment")
                    .navigate(source.hostContext, null)
            }
            2 -> {
                val source = target as LoginPasswordFragment
                KeyboardUtil.hideKeyboard(source.requireHostActivity(), source.passwordInput)
                val presenter = source.mLoginPasswordPresenter
                presenter.scope.launch(block = CheckResetPasswordMfaCoroutine(false, presenter))
            }
            3 -> {
                val source = target as ExpandableViewHolder
                val state = source.state
                // A null state counts as collapsed, so the expand branch runs, but no expanded
                // flag is then recorded.
                if (state != null && state.isExpanded) {
                    source.collapse()
                } else {
                    state?.isExpanded = true
                    // The arrow rotates to 180 degrees over 250 ms, while the layout transition
                    // lasts 100 ms.
                    source.arrowView.value.animate().rotation(180f).setDuration(250).start()
                    val expand = ExpandAnimationRunner(source)
                    val transition = AutoTransition().apply {
                        addListener(ExpandTransitionListener(source))
                        setDuration(100)
                    }
                    // Starts a delayed transition on the item view so the expand runner's layout
                    // change animates, then ends transitions on the holder's transition root right
                    // away.
                    TransitionManager.beginDelayedTransition(source.itemView as ViewGroup, transition)
                    expand.invoke()
                    TransitionManager.endTransitions(source.getTransitionRoot())
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as () -> Unit
                source.invoke()
            }
        }
    }
}
