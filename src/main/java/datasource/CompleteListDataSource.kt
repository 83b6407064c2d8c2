/*
 * Serves completed InviteCodeRecord entries to a positional paged list. The paging library calls
 * loadInitial and then loadRange. Each launches a coroutine in the supplied scope that asks the
 * repository for an offset and count, then hands the rows to the callback.
 */
package datasource

import androidx.paging.PositionalDataSource
import ba.InviteCodeRecordRepo
import ca.InviteCodeRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompleteListDataSource(val scope: CoroutineScope, val repo: InviteCodeRecordRepo) :
    PositionalDataSource<InviteCodeRecord>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<InviteCodeRecord>
    ) {
        scope.launch {
            // The first page always starts at offset 0 and asks for pageSize rows.
            val list = repo.getCompleteList(0, params.pageSize)
            // Position 0 matches the offset used in the query above.
            callback.onResult(list, 0, list.size)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InviteCodeRecord>) {
        scope.launch {
            // startPosition and loadSize are passed unchanged as the repository's offset and
            // count.
            val list = repo.getCompleteList(params.startPosition, params.loadSize)
            callback.onResult(list)
        }
    }
}
