/*
 * Stand-in for the payments wallet SDK's client setup (served by no registry): the shop's key
 * and the wallet server, which the SDK's screens use. The stand-in's wallet server is part of the
 * stand-in shop server, so both server types point at the shop's API server here.
 */
package sdkclient

import android.content.Context
import com.torlanix.base.config.AppConfig
import sdkconfig.ServerType

class WalletSdkClient(val context: Context) {
    companion object {
        @Volatile var publishableKey: String = ""
        @Volatile var serverType: ServerType = ServerType.Production

        /** The wallet server's base URL. */
        val baseUrl: String get() = AppConfig.apiServer.let { if (it.endsWith("/")) it else "$it/" }
    }
}

suspend fun configureKey(client: WalletSdkClient, key: String) {
    WalletSdkClient.publishableKey = key
}

suspend fun configureServer(client: WalletSdkClient, serverType: ServerType) {
    WalletSdkClient.serverType = serverType
}
