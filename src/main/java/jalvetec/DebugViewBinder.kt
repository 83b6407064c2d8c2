/*
 * Function object that ties a debug view's observers to the fragment's view lifecycle, so log and
 * URL updates stop once that view is destroyed.
 */
package jalvetec

import androidx.lifecycle.MutableLiveData
import com.torlanix.module.shoppingcart.v2.debug.JalveTecFragment

class DebugViewBinder(
    private val fragment: JalveTecFragment,
    private val logData: MutableLiveData<CharSequence>,
    private val urlData: MutableLiveData<String>
) : (JalveTecView) -> Unit {
    override fun invoke(debugView: JalveTecView) {
        debugView.observe(fragment.viewLifecycleOwner, logData, urlData)
    }
}
