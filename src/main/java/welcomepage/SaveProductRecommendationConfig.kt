/*
 * Fetches the product recommendation config for the current site id on the IO dispatcher and saves
 * it as one Gson JSON string in shared preferences opened through the repository's context.
 */
package welcomepage

import androidx.core.content.edit
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SharedPreferencesProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recommendation.fetchProductRecommendationConfig

class SaveProductRecommendationConfig(
    private val viewModel: WelcomePageViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository

        val siteId = AppConfig.getSiteId()
        val result =
            withContext(Dispatchers.IO) { fetchProductRecommendationConfig(siteId, "1.0") }

        with(SharedPreferencesProvider(repository.context).prefs.value) {
            edit {
                // Each run replaces the stored value; the edit extension applies asynchronously by
                // default.
                putString("com.torlanix.product.recommedation.config", Gson().toJson(result))
            }
        }
    }
}
