/*
 * Keeps a data manager, a data source that must be assigned before it is read, and a disposable
 * store together.
 */
package app.checkout.payment

import androidx.compose.runtime.internal.StabilityInferred
import rx.CompositeDisposableHelper
import cart.DataSource2
import data.DataManager

@StabilityInferred(parameters = 0)
class DataManagerHolder(
    val dataManager: DataManager,
) {
    lateinit var dataSource: DataSource2

    val store = CompositeDisposableHelper()
}
