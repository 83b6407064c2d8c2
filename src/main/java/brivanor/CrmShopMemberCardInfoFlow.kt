package brivanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import result.ApiResult

// Any upstream failure is rethrown as an API server error with code "007".
fun <T> BrivaNorViewModelV3.crmShopMemberCardInfoFlow(source: Flow<T>): Flow<T> = source.catch {
    // The original cause is dropped, so every failure carries the same code.
    throw createApiException(ApiResult.ErrorSource.ApiServer, "007")
}
