/*
 * Stored by SubmitListAction and passed to runListUpdate; when invoked, it pushes a precomputed
 * diff's updates to the adapter.
 */
package app.productfilter

import androidx.recyclerview.widget.DiffUtil

class DispatchUpdatesAction internal constructor(
    private val diffResult: DiffUtil.DiffResult,
    private val adapter: ProductFilterAdapter
) : () -> Unit {
    override fun invoke() = diffResult.dispatchUpdatesTo(adapter)
}
