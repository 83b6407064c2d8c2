/*
 * Runs the member photo-upload check through the web API service and returns the parsed
 * WebServiceResult.
 */
package app.webapi.continuation

/**
 * Coroutine suspend overload for checkMemberPhotoUpload.
 */
suspend fun checkMemberPhotoUploadSuspend(
    memberId: Int
): WebServiceResult<*> {
    return ResponseParser.parseResponse(
        ApiClientProvider.getWebApiService().checkMemberPhotoUpload(memberId)
    )
}
