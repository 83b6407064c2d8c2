package brivanor

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// On failure a fallback flow is built but never collected, so nothing is emitted.
fun BrivaNorViewModelV3.stampPointInfoFlow(source: Flow<StampPointInfo?>): Flow<StampPointInfo?> = source.catch {
    // No rethrow, so collectors see the flow complete normally, not fail.
    flow { emit(StampPointInfo()) }
}
