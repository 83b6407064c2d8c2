/*
 * Fetches the policy HTML for the given index on Android. It returns an empty string when the
 * return code is not API0001 or data is null.
 */
package app.evlalin.privacy

import api.ApiReturnCode
import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import network.parse

class LineBindingPrivacyRepo(
    val index: Int
) {
    suspend fun getLineBindingPrivacyPolicyHtml(): String = ApiClientProvider.getApi()
        .getLineBindingPrivacyPolicy(index, "Android")
        .parse<LineBindingPrivacyPolicy>()
        .takeIf { it.returnCode == ApiReturnCode.API0001.toString() }
        ?.data ?: ""
}
