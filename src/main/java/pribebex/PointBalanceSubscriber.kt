/*
 * Adapts an RxJava single observer to the subscriber's two methods, passing the view model along
 * with the result or the error.
 */
package pribebex

import io.reactivex.observers.DisposableSingleObserver

/** Hands the exchange list's load to its subscriber with the view model. */
class PointBalanceSubscriber(
    private val viewModel: PribeBexViewModel,
    private val subscriber: PribeBexViewModel.DefaultPointBalanceSubscriber,
) : DisposableSingleObserver<DefaultPointBalance>() {
    override fun onSuccess(result: DefaultPointBalance) = subscriber.onSuccess(viewModel, result)

    override fun onError(error: Throwable) = subscriber.onError(viewModel, error)
}
