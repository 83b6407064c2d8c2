/*
 * Exposes two paged record lists, processing and completed, together with their total counts, all
 * backed by one repo. Each list comes from its own data source factory bound to viewModelScope, so
 * loading stops when the view model is cleared. The counts are the repo's LiveData and get filled
 * when each list's first page loads.
 */
package ba

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import ca.InviteCodeRecord
import datasource.CompleteListDataSourceFactory
import datasource.ProcessingListDataSourceFactory

internal class InviteCodeRecordViewModel(
    repo: InviteCodeRecordRepo
) : ViewModel() {

    val processingCount: LiveData<Int> = repo.processingCountLiveData

    val processingList: LiveData<PagedList<InviteCodeRecord>>

    val completeCount: LiveData<Int> = repo.completeCountLiveData

    val completeList: LiveData<PagedList<InviteCodeRecord>>

    init {
        // Both the page size and the first load are 20 items, and placeholders are off, so the
        // list only grows as pages arrive.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setEnablePlaceholders(false)
            .build()

        processingList = ProcessingListDataSourceFactory(viewModelScope, repo).toLiveData(config)
    }

    init {
        // Same settings as the processing list, so both tabs page the same way.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setEnablePlaceholders(false)
            .build()

        completeList = CompleteListDataSourceFactory(viewModelScope, repo).toLiveData(config)
    }
}
