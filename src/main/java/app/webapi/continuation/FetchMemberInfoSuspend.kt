package app.webapi.continuation

/**
 * Coroutine suspend overload for fetchMemberInfo.
 * Returns the service result as is, without response parsing.
 */
suspend fun fetchMemberInfoSuspend(
    shopId: Int
): ChinaMemberObject.Data? {
    // The result may be null, and it skips ResponseParser, unlike the other overloads.
    return ApiClientProvider.getWebApiService().getMemberInfo(shopId)
}
