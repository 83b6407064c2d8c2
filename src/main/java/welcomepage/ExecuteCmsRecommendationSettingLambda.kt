/*
 * Fetches the CMS recommendation setting on the IO dispatcher and stores its active flag in
 * CmsRecommendationToggle, working inside the view model's repository.
 */
package welcomepage

import ui.pages.CmsRecommendationToggle
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.jooii.CmsRecommendationSettingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webapi.continuation.CmsSettingFetchLambda

internal class ExecuteCmsRecommendationSettingLambda(
    private val viewModel: WelcomePageViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.repository.run {
            val id = AppConfig.getCmsSettingId()
            val cmsRecommendationSettingFetchLambda = CmsSettingFetchLambda(id)
            // The fetch runs on Dispatchers.IO and its result is cast, so a result of any other
            // type throws ClassCastException and ends this coroutine before the toggle changes.
            val response = withContext(
                Dispatchers.IO, cmsRecommendationSettingFetchLambda
            ) as CmsRecommendationSettingResponse
            val isActive = response.data.isActive
            CmsRecommendationToggle(context).enabled = isActive
        }

    }

}
