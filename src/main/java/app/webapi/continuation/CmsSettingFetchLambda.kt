/*
 * Fetches one CMS recommendation setting through the shared WebApiService, as a suspend function
 * value that a caller invokes with a scope.
 */
package app.webapi.continuation

import com.torlanix.data.model.jooii.CmsRecommendationSettingResponse
import kotlinx.coroutines.CoroutineScope

/** Fetches the CMS recommendation setting with the given id. */
class CmsSettingFetchLambda(private val settingId: Int) : suspend (CoroutineScope) -> CmsRecommendationSettingResponse {
    override suspend fun invoke(scope: CoroutineScope): CmsRecommendationSettingResponse =
        ApiClientProvider.getApi().getCmsRecommendationSetting(settingId)
}
