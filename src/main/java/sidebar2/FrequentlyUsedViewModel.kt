/*
 * Holds the page use case and a live-data slot for custom UI page data. publicPageData is the same
 * object as pageData, so a write to either shows in both.
 */
package sidebar2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import app.navigation.CustomUIPageUseCase

class FrequentlyUsedViewModel(val useCase: CustomUIPageUseCase) : ViewModel() {

    val pageData = MutableLiveData<CustomUIPageDataWrapper>()

    val publicPageData: MutableLiveData<CustomUIPageDataWrapper> = pageData
}
