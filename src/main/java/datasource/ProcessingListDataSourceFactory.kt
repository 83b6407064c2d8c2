/*
 * Builds a fresh ProcessingListDataSource on every create call, with all of them sharing one scope
 * and repository, so an invalidated source can be replaced.
 */
package datasource

import androidx.paging.DataSource
import ba.InviteCodeRecordRepo
import ca.InviteCodeRecord
import kotlinx.coroutines.CoroutineScope

class ProcessingListDataSourceFactory(
    val scope: CoroutineScope,
    val repo: InviteCodeRecordRepo) : DataSource.Factory<Int, InviteCodeRecord>() {
    override fun create(): DataSource<Int, InviteCodeRecord> {
        return ProcessingListDataSource(scope, repo)
    }
}
