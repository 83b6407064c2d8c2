/*
 * Turns remote-config query results into login button settings: collecting the flow subscribes to
 * RemoteConfigFlowSource with a LoginButtonVisibilityCollector, which maps each value, stores it
 * in the repository and forwards it downstream. Nothing runs until collect is called, and each
 * collection starts its own subscription.
 */
package app.account.view

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import remoteconfig.RemoteConfigFlowSource

class LoginButtonVisibilityFlow(
    private val flowSource: RemoteConfigFlowSource,
    private val repository: LoginMainRepository,
) : Flow<LoginButtonVisibilityData> {
    override suspend fun collect(collector: FlowCollector<LoginButtonVisibilityData>) {
        flowSource.collect(
            collector = LoginButtonVisibilityCollector(
                collector = collector,
                repository = repository,
            )
        )
    }

    // 將遠端設定轉成登入按鈕顯示設定，並存回 repository 後再往下傳
    class LoginButtonVisibilityCollector(
        private val collector: FlowCollector<LoginButtonVisibilityData>,
        private val repository: LoginMainRepository,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Values must be the query Data or null; any other type throws ClassCastException
            // here.
            value as Android_remoteConfig_loginButtonVisibilityQuery.Data?
            val loginDisplayConfig = value
                ?.remoteConfig
                ?.asAndroidRemoteConfig
                ?.loginDisplayConfig

            // Missing config at any level disables both logins but keeps phone verification on, so
            // a null value yields false, false, true, true.
            val enableFaceBookLogin = loginDisplayConfig?.isEnableFaceBookLogin ?: false
            val enableLineLogin = loginDisplayConfig?.isEnableLineLogin ?: false
            val facebookVerifyCellPhone = loginDisplayConfig?.isFacebookVerifyCellphone ?: true
            val lineVerifyCellPhone = loginDisplayConfig?.isLineVerifyCellphone ?: true

            LoginButtonVisibilityData(
                enableFaceBookLogin = enableFaceBookLogin,
                enableLineLogin = enableLineLogin,
                facebookVerifyCellphone = facebookVerifyCellPhone,
                lineVerifyCellphone = lineVerifyCellPhone,
            ).also {
                // Stored before emitting, so code that reads the repository during downstream
                // handling already sees this value.
                repository.loginButtonVisibility = it
                collector.emit(it)
            }
        }
    }
}
