/*
 * A two-argument function over a list and optional query data that ignores both inputs, builds a
 * default LoginButtonVisibilityData and returns Unit.
 */
package app.account.view

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery

object LoginButtonVisibilityDefault :
    Function2<List<*>, Android_remoteConfig_loginButtonVisibilityQuery.Data?, Unit> {
    override fun invoke(
        p1: List<*>,
        p2: Android_remoteConfig_loginButtonVisibilityQuery.Data?,
    ) {
        LoginButtonVisibilityData()
    }
}
