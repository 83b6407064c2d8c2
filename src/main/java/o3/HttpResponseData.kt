package o3

/** The request and answer of a slow API call. */
data class HttpResponseData(val url: String, val method: String, val responseCode: Int, val responseBody: String?)
