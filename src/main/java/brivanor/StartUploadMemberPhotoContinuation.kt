/*
 * Asks the API for upload details for a jpg member photo, then hands the photo to an upload job
 * launched in viewModelScope. Loading is posted as true first. Each failure path posts loading
 * false and an unsuccessful upload result.
 */
package brivanor

import androidx.lifecycle.viewModelScope
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import crashreport.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uistate.LoadingState
import uistate.UploadPhotoState

suspend fun BrivaNorViewModelV3.startUploadMemberPhoto(reportErrors: Boolean, memberPhoto: ByteArray) {
        try {
            events.postValue(LoadingState(true))
            val shopId = AppConfig.shopId()
            // Only this API call runs on the IO dispatcher. The rest runs in the caller's context.
            val uploadImage: UploadMemberPhotoData = withContext(Dispatchers.IO) {
                ApiClientProvider.apiClient().getUploadMemberPhotoData(shopId, "jpg")
            }
            val uploadUrl = uploadImage.data?.uploadUrl
            // Each form field's value is converted to a string, and the linked map keeps the
            // fields in the server's order.
            val headers = linkedMapOf<String, String>().apply {
                uploadImage.data?.fields?.forEach {
                    put(it.key, it.value.toString())
                }
            }
            // The upload goes ahead only with API0001 and a non-empty URL. For example, API0001
            // with an empty URL takes the failure branch.
            if (uploadImage.returnCode == "API0001" && uploadUrl != null && uploadUrl.isNotEmpty()) {
                // The job is launched rather than awaited, so this function returns before the
                // upload finishes.
                viewModelScope.launch {
                    uploadMemberPhotoJob(false, uploadUrl, headers, memberPhoto)
                }
            } else {
                events.postValue(LoadingState(false))
                imageUploadResult.postValue(UploadPhotoState(false))
            }
        } catch (error: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(error)
            }
            events.postValue(LoadingState(false))
            imageUploadResult.postValue(UploadPhotoState(false))
        }
    }
