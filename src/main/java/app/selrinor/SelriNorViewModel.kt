/*
 * Holds a SelriNorRepo and two lazily created ActionLiveData streams, one for barcodes and one for
 * errors.
 */
package app.selrinor

import androidx.lifecycle.ViewModel
import app.livedata.ActionLiveData

class SelriNorViewModel(
    val repo: SelriNorRepo
) : ViewModel() {
    val barcodeLiveData: ActionLiveData<Any> by lazy { ActionLiveData() }
    val errorLiveData: ActionLiveData<Any> by lazy { ActionLiveData() }

}
