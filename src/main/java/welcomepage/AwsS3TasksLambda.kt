/*
 * Starts two independent coroutines on the given scope. One fetches the S3 save list, keeps it in
 * AppConfig and persists it as JSON in preferences. The other stores the fetched S3 list in
 * AwsS3ListStore.
 */
package welcomepage

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.AwsS3ListStore
import json.JsonSerializers
import common.AsyncScope

class AwsS3TasksLambda(private val viewModel: WelcomePageViewModel) : Function1<AsyncScope, Unit> {

    override fun invoke(asyncScope: AsyncScope) {
        asyncScope.launch {
            val data = viewModel.repository.getAwsS3SaveList()
            AppConfig.awsS3SaveList = data

            val prefs = AppConfig.awsS3Prefs
            JsonSerializers.gson.toJson(data).let { json ->
                prefs.json = json
            }
        }

        asyncScope.launch {
            val list = viewModel.repository.getAwsS3List()
            AwsS3ListStore(viewModel.repository.context).list = list
        }
    }
}
