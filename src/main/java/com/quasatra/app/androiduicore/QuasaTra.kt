/*
 * Builds the design-cloud screen from the view model's scaffold state and the host's
 * ScaffoldUIProvider. The state flow drives the body: a spinner while fetching, the page's
 * scrolling content when ready, and an error panel on failure. The app global, the navigation
 * handler and the icon font are first put into composition locals, so every element drawn below
 * can read them. The host's top bar, overlay and bottom bar are optional factories that return
 * composables. Each one is called directly with the current composer.
 */
package com.quasatra.app.androiduicore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalIconFontFamily
import com.quasatra.app.androiduicore.presentation.element.DCPage
import com.quasatra.app.androiduicore.presentation.navigation.LocalNavigationHandler
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState

/**
 * Shows a design-cloud page in the app's scaffold: the app's top bar, the page (or its error)
 * scrolling in the body, what the app draws over the body's bottom, and the app's bottom bar.
 * The page's links go to [navigationHandler].
 */
@Composable
fun QuasaTra(
    viewModel: DCAppViewModel,
    scaffoldUIProvider: ScaffoldUIProvider,
    iconFontFamily: IconFontFamily,
    navigationHandler: (NavigationInfo?) -> Unit,
) {
    // Collected as Compose state, so each new scaffold state recomposes the body.
    val state by viewModel.scaffoldState.collectAsState()
    // LocalAppGlobal has no default and fails when read without a provider, so page elements must
    // be drawn inside this block.
    CompositionLocalProvider(
        LocalAppGlobal provides viewModel.app.appGlobal,
        LocalNavigationHandler provides navigationHandler,
        LocalIconFontFamily provides iconFontFamily,
    ) {
        // The outer Box lets the overlay and the bottom bar draw on top of the column instead of
        // below it.
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                // A null factory, or a factory that returns null, means no top bar. Otherwise the
                // returned composable is called in place, inside the column.
                scaffoldUIProvider.topBarContentFactory?.invoke()?.invoke(currentComposer, 0)
                // weight(1f) gives the body all the height the top bar leaves. The provider's top
                // and bottom insets keep the page clear of bars drawn over it.
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(top = scaffoldUIProvider.bodyConstraint.top, bottom = scaffoldUIProvider.bodyConstraint.bottom),
                ) {
                    // Binding the state to page lets the branches below smart-cast to Ready's
                    // config and Failure's error info.
                    when (val page = state) {
                        ScaffoldState.Fetching -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                        is ScaffoldState.Ready -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                            // A ready config without a page draws an empty scroll area.
                            page.config.page?.let { DCPage(it, page.config.deps) }
                        }
                        is ScaffoldState.Failure -> ErrorPage(page.errorInfo.code, Modifier.align(Alignment.Center))
                    }
                }
            }
            // Drawn after the column, so it sits on top of the body in the Box.
            scaffoldUIProvider.bodyPaddingContentFactory?.invoke()?.invoke(currentComposer, 0)
            // Aligned to the bottom of the whole screen and drawn over the body. The body's bottom
            // inset is what keeps page content visible beneath it.
            Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                scaffoldUIProvider.bottomBarContentFactory?.invoke()?.invoke(currentComposer, 0)
            }
        }
    }
}

/** The page can't be shown: what the design cloud answered, with its error code. */
@Composable
private fun ErrorPage(code: String, modifier: Modifier) {
    Column(modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Has no content description, so screen readers skip the image and read the texts.
        Image(painterResource(R.drawable.error_maintain), contentDescription = null)
        Text(stringResource(R.string.error_page_title))
        Text(stringResource(R.string.error_page_desc))
        // A code of "E01" shows as the localised label, a colon, then E01.
        Text("${stringResource(R.string.error_code)}: $code")
    }
}
