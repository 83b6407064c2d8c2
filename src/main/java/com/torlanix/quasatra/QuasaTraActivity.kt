/*
 * Hosts a QuasaTra screen in the app's drawer activity. The url in the intent arguments selects a
 * view model, and the screen is rendered with the top bar, bottom bar and body padding factories
 * plus a handler that routes links. The bottom navigation height is applied both as extra padding
 * and as the body's bottom constraint. Nothing is composed while the view model is null.
 */
package com.torlanix.quasatra

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.torlanix.R
import androidx.compose.runtime.remember
import androidx.compose.ui.res.dimensionResource
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.torlanix.QuasaTraUnavailableMessage
import com.quasatra.app.androiduicore.QuasaTra
import com.quasatra.app.androiduicore.presentation.dcViewModels
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.QuasaTraActivityArgs
import component.ActivityComponentFactory
import composeutils.ComposeUtils
import app.quasatra.ui.QuasaTraAppProvider
import iconfont.IconFonts
import navargs.ArgsLazy
import textsize.TextSizeHelper
import wallet.WalletHostObserver
import wallet.WalletLauncher

internal class QuasaTraActivity : NyBaseDrawerActivity() {

    /**
     * Read lazily from the intent extras on first access. A missing intent or missing extras makes
     * IntentExtrasProvider throw IllegalStateException.
     */
    private val args: QuasaTraActivityArgs by ArgsLazy(QuasaTraActivityArgs::class, IntentExtrasProvider(this))

    private val componentFactory = ActivityComponentFactory(this)

    /** Builds the payments wallet's launcher when this screen is created. */
    private val walletHostObserver = WalletHostObserver(this)

    /** The launcher of the payments wallet, which the bottom bar's wallet entries open it with. */
    internal val viewModelLazy: Lazy<WalletLauncher> = lazy { walletHostObserver.getSdk() }

    private val component by lazy { componentFactory.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded once per onCreate, outside the composable, so recompositions reuse the same
        // fonts.
        val iconFonts = IconFonts.load(this)

        ComposeUtils.setComposeContent(this) {
            val bottomFixedSpace = dimensionResource(R.dimen.bottom_navigation_view_height)
            val app = QuasaTraAppProvider.getApp()
            // The view model is keyed by the path of the url, or the whole url when it has no path
            val path = (Uri.parse(args.url).path ?: args.url)!!
            val viewModel = dcViewModels(this@QuasaTraActivity, app, path).value

            if (viewModel != null) {
                // remember keyed on the view model logs the unavailability warning once per view
                // model instead of on every recomposition. A null isAvailable counts as
                // unavailable too.
                remember(viewModel) {
                    if (viewModel.initInfo.isAvailable != true) {
                        DCLogger.log(LogLevel.Warn, QuasaTraUnavailableMessage(viewModel.initInfo))
                    }
                }
                QuasaTra(
                    viewModel = viewModel,
                    scaffoldUIProvider = ScaffoldUIProvider(
                        topBarContentFactory = TopBarContentFactory(this@QuasaTraActivity),
                        bottomBarContentFactory = BottomBarContentFactory(this@QuasaTraActivity),
                        bodyPaddingContentFactory = BodyPaddingContentFactory(
                            this@QuasaTraActivity,
                            bottomFixedSpace.value,
                        ),
                        bodyConstraint = BodyConstraint(
                            bottom = bottomFixedSpace,
                        )
                    ),
                    iconFontFamily = IconFontFamily.create(
                        fontScale = TextSizeHelper.fontScale(),
                        iconFonts = iconFonts
                    ),
                    navigationHandler = NavigationHandler(this@QuasaTraActivity)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Supplies the bundle for ArgsLazy. It checks the intent and then its extras, so the failure
     * message names whichever one was null.
     */
    private class IntentExtrasProvider(
        private val activity: Activity,
    ) : () -> Bundle {
        override fun invoke(): Bundle {
            return checkNotNull(
                value = checkNotNull(
                    value = activity.intent,
                    lazyMessage = { "Activity $activity has null intent" }
                ).extras,
                lazyMessage = { "Activity $activity has null extras" }
            )
        }
    }
}
