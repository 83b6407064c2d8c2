/*
 * Builds and configures the QuasaTra app. It picks the server type and cloud environment from
 * AppConfig, then creates the app with the API base URL and the design-cloud servers. It then sets
 * the app's domain and debug mode, registers favorite and tracking handlers with the platform
 * event center, and installs the auth cookie provider. The provider is given the built app, so it
 * reads the current domain at each call rather than once at setup.
 */
package app.quasatra.ui

import api.ApiClient
import buildconfig.BuildConfigManager
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv
import com.quasatra.app.morpheus.getPlatform
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.platformevent.actions.app.DeleteFavAction
import com.quasatra.app.morpheus.platformevent.actions.app.InsertFavAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.DeleteFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.PageViewTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingAction
import com.torlanix.base.config.AppConfig

internal object QuasaTraAppFactory : () -> QuasaTraApp {
    override fun invoke(): QuasaTraApp {
        val serverType = if (AppConfig.isDevServer()) ServerType.Development else ServerType.Production
        // Unknown values fall back to KERNEL_DEFAULT, the same result as the explicit
        // KERNEL_DEFAULT case.
        val cloudServerEnv = when (AppConfig.getCloudServerEnv()) {
            "AWS" -> CloudServerEnv.AWS
            "GCP" -> CloudServerEnv.GCP
            "KERNEL_DEFAULT" -> CloudServerEnv.KERNEL_DEFAULT
            else -> CloudServerEnv.KERNEL_DEFAULT
        }

        DCLogger.log(LogLevel.Debug) { "QuasaTra cloudServerEnv = $cloudServerEnv" }

        val context = AppContextHolder.appContext
        val accountApiGatewayUrl = ApiClient(context).getBaseUrl()

        // Empty design-cloud server settings are passed as null rather than as empty strings.
        val dCApp = QuasaTraApp(
            "",
            accountApiGatewayUrl,
            ServerConfig(serverType, cloudServerEnv, AppConfig.designCloudApiServer.ifEmpty { null }, AppConfig.designCloudStaticServer.ifEmpty { null })
        )
        // The site is the shop's web site.
        dCApp.appGlobal.updateDomain(AppConfig.getWebHost())
        // Debug mode is on if any one of the three debug sources reports it.
        dCApp.debuggable(getPlatform().isDebugBuild() || AppConfig.isDebugMode() || BuildConfigManager.isDebugging())

        // Each action wraps a handler object defined alongside this factory.
        dCApp.platformEventCenter.registerAction(InsertFavAction(InsertFavCallback))
        dCApp.platformEventCenter.registerAction(DeleteFavAction(DeleteFavCallback))
        dCApp.platformEventCenter.registerAction(DeleteFavTrackingAction(DeleteFavTrackingCallback))
        dCApp.platformEventCenter.registerAction(InsertFavTrackingAction(InsertFavTrackingHandler))
        dCApp.platformEventCenter.registerAction(SelectContentTrackingAction(SelectContentTrackingHandler))
        dCApp.platformEventCenter.registerAction(PageViewTrackingAction(PageViewTrackingHandler))
        // Passing dCApp lets the provider read the domain that was set above.
        dCApp.setCookiesProvider(AuthCookiesProvider(dCApp))

        return dCApp
    }
}
