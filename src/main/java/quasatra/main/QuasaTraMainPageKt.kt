/*
 * Assembles a Compose screen by handing the QuasaTra host a scaffold of top bar, bottom bar and a
 * floating toolbox, plus the icon font and a navigation handler. Each slot is a composable lambda
 * from a private provider, and wallet clicks from both bars go to the same WalletLauncher. The
 * bottom-navigation height is read once and drives both the body's bottom constraint and the
 * toolbox's lift. Navigation requests are tried as deep links first and otherwise opened as URLs.
 */
package quasatra.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quasatra.app.androiduicore.QuasaTra
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.utils.AppUtils
import wallet.WalletLauncher
import dn.RouteProvider
import p4.DeepLinkRegistry
import v3.TextSizeHelper
import v3.AppBarTheme
import y9.IconFonts
import ib.DimenRes
import ib.ContentDescriptionStrings
import zp.WalletEntryView

/**
 * LocalContext is read here, during composition, so the navigation handler still has a context
 * when it runs later.
 */
@Composable
fun QuasaTraMainPage(walletLauncher: WalletLauncher, dcAppViewModel: DCAppViewModel) {
    val localContext = LocalContext.current
    val bottomNavHeight: Dp = dimensionResource(DimenRes.bottom_navigation_view_height)
    val iconFontSet = IconFonts.getIconSet(localContext)

    QuasaTra(viewModel = dcAppViewModel,
        scaffoldUIProvider = ScaffoldUIProvider(
            topBar = { provideAppBar(walletLauncher) },
            bottomBar = { provideBottomBar(walletLauncher) },
            topEnd = {
                provideFixNavBar(bottomNavHeight)
            },
            config = BodyConstraint(
                bottom = bottomNavHeight
            ),
        ),
        iconFontFamily = IconFontFamily.create(
            TextSizeHelper.iconFontFamily(),
            iconFontSet
        ),
        navigationHandler = { navigationInfo ->
            val uri = navigationInfo?.uri

            val deepLinkResolver = DeepLinkRegistry.resolver
            val jumpIntent = deepLinkResolver?.resolve(navigationInfo?.uri)

            if (jumpIntent != null) {
                // A resolved intent wins; if the registry has no resolver or it returns null, the
                // raw uri is opened instead, and that uri is null whenever navigationInfo is.
                jumpIntent.execute(localContext)
            } else {
                AppUtils.openUrl(localContext, uri, false)
            }
        }
    )
}

/**
 * With a 56dp bottom bar, for example, the padding is 8 + 56 = 64dp, so the BottomEnd-aligned view
 * sits 8dp above the bar.
 */
private fun provideFixNavBar(bottomNavHeight: Dp): @Composable () -> Unit = {
    // Keeps the toolbox above the bottom navigation bar
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 8.dp + bottomNavHeight),
        contentAlignment = Alignment.BottomEnd
    ) {
        // The shared factory builds the JalbeVik from the context AndroidView supplies.
        AndroidView(factory = JalbeVikFactory.instance)
    }
}

private fun provideAppBar(walletLauncher: WalletLauncher): @Composable () -> Unit = {
    val isInspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    val appBarTheme = AppBarTheme.current()
    TopAppBar(backgroundColor = appBarTheme.backgroundColor) {
        // The menu label is drawn in the icon font; tapping it opens the menu route.
        Text(
            text = stringResource(ContentDescriptionStrings.ico_menu),
            modifier = TextSizeHelper.clickable(Modifier.padding(12.dp), true) {
                val routeMeta = RouteProvider.menuPage()
                // InfoConfigBlock is attached before navigate, so its activity flag setup is part
                // of this navigation.
                routeMeta.withInfo(InfoConfigBlock.instance)
                routeMeta.navigate(context, null)
            },
            color = appBarTheme.textColor,
            fontSize = TextSizeHelper.dpToSp(20.dp),
            // The icon font is skipped in inspection mode
            fontFamily = if (!isInspectionMode) TextSizeHelper.iconFontFamily() else null
        )
        // Takes the bar's width left after the menu label, centred vertically.
        AndroidView(
            factory = { innerContext ->
                WalletEntryView(innerContext).apply {
                    setWalletItemClickListener { walletLauncher.launch(it) }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
        )
    }
}

private fun provideBottomBar(walletLauncher: WalletLauncher): @Composable () -> Unit = {
    AndroidView(
        factory = { context ->
            NyBottomNavigationView(context, null).apply {
                // Wallet page clicks from the bottom bar go to the same launcher as the top bar's
                // wallet entry.
                setOnWalletPageClickListener { walletLauncher.launch(it) }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
