package brivanor

import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

// On failure a fallback StampPointInfo is emitted.
fun BrivaNorViewModelV3.stampPointInfoFlow(source: Flow<StampPointInfo?>): Flow<StampPointInfo?> = source.catch {
    // No rethrow, so collectors see the flow complete normally, not fail.
    emit(StampPointInfo())
}
