package brivanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

object RewardPointEntryFlow {
    // Falls back to false when the source flow fails
    fun create(source: Flow<Boolean>): Flow<Boolean> = source.catch {
        // After an upstream error, emits a single false and completes normally.
        emitAll(flow {
            emit(false)
        })
    }
}
