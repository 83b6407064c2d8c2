/*
 * Acts as the continuation object for WelcomePageViewModel.hintWhenFail, holding the view model,
 * two spare view-model slots, the last result and a state label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welcomepage

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HintWhenFailCoroutine(
    @JvmField val viewModel: WelcomePageViewModel,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    @JvmField
    var `L$1`: WelcomePageViewModel? = null

    @JvmField
    var `L$2`: WelcomePageViewModel? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Resuming stores the result, sets the sign bit of label, and calls hintWhenFail again
        // with a null first argument and this object as the continuation.
        label = label or Integer.MIN_VALUE
        return viewModel.hintWhenFail(null, this)
    }
}
