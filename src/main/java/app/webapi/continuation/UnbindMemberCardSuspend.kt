/*
 * Sends a member-card unbind request body to the web API service and returns the parsed
 * WebServiceResult.
 */
package app.webapi.continuation

import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody

/**
 * Coroutine suspend overload for unbindMemberCard.
 */
suspend fun unbindMemberCardSuspend(
    requestBody: MemberCardUnbindRequestBody
): WebServiceResult<*> {
    return ResponseParser.parseResponse(
        ApiClientProvider.getWebApiService().unbindMemberCard(requestBody)
    )
}
