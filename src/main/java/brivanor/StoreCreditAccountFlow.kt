package brivanor

import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import kotlinx.coroutines.flow.flow

/**
 * Emits a newly constructed default StoreCreditAccountResponse once per collection.
 */
fun storeCreditAccountFlow() = flow {
    val data = StoreCreditAccountResponse()
    emit(data)
}
