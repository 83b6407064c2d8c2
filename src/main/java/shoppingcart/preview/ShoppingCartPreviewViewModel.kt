/*
 * Holds the cart preview list and one-shot events for progress, the empty state and data reloads.
 * selectPreviewType saves the chosen type and posts dataEvent. For RetailStore it posts only when
 * the location store is on and the location is not the default. getShoppingCartPreviewData fetches
 * in viewModelScope, keeps only entries of a known preview type, and hides progress whether the
 * fetch succeeds or fails.
 */
package shoppingcart.preview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ActionLiveData
import app.livedata.LiveDataUtils
import app.livedata.NonNullMutableLiveData
import app.prefs.RetailStorePrefs
import app.prefs.ShoppingCartPrefs
import kotlinx.coroutines.launch

class ShoppingCartPreviewViewModel : ViewModel() {

    private val repo = SnackbarEvent()
    /**
     * The event objects are created lazily on first access.
     */
    val progressEvent by lazy { ActionLiveData<Any>() }
    val emptyStateEvent by lazy { ActionLiveData<Any>() }
    val dataEvent by lazy { ActionLiveData<Any>() }

    val previewList = NonNullMutableLiveData<List<ShoppingCartPreviewWrapper>>(emptyList())

    fun selectPreviewType(context: Context, previewType: String) {
        val prefs = ShoppingCartPrefs.getInstance(context)
        prefs.setCurrentPreviewType(previewType)
        // The type is saved before this check, so it is stored even when no event is posted.
        when (PreviewType.from(previewType)) {
            PreviewType.RetailStore -> {
                val retailStorePrefs = RetailStorePrefs.getInstance(context)
                retailStorePrefs.apply {
                    // Example: location store on with the default location posts nothing, so no
                    // reload follows.
                    if (isLocationStoreEnable && !isDefaultLocation) {
                        LiveDataUtils.postEvent(dataEvent)
                    }
                }
            }
            else -> {
                LiveDataUtils.postEvent(dataEvent)
            }
        }
    }

    fun getShoppingCartPreviewData() {
        viewModelScope.launch {
            try {
                // A failed fetch falls to the catch below, leaving previewList unchanged.
                val list = repo.fetchPreviewList()
                // Entries whose previewType maps to UnKnown are dropped before the list is
                // published.
                val filterList = list.filter { PreviewType.from(it.previewType) != PreviewType.UnKnown }
                // viewModelScope runs on the main thread, so value can be set directly instead of
                // posted.
                previewList.value = filterList
                // This is checked after filtering, so a list holding only unknown types also shows
                // the empty state.
                if (previewList.value.isEmpty()) {
                    LiveDataUtils.postEvent(emptyStateEvent)
                }
                progressEvent.postValue(SkuDialogEvent(false))
            } catch (e: Exception) {
                // The current list is kept; only the progress indicator is hidden
                progressEvent.postValue(SkuDialogEvent(false))
            }
        }
    }
}
