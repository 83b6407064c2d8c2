package shopmain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasatra.app.morpheus.DCInitInfo
import dcpreinit.DcPreInitUseCase

/**
 * Holds the QuasaTra pre-init info for observers and exposes the use case used to fetch it.
 */
internal class ShopMainViewModel(
    val dcPreInitUseCase: DcPreInitUseCase
) : ViewModel() {
    //uicore pre init inject data
    val dcPreInitInfo: MutableLiveData<DCInitInfo> = MutableLiveData<DCInitInfo>()
}
