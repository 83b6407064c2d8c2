package com.quasatra.app.androiduicore.presentation.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/** Where a link of a page goes: its URI, and whether it opens in a new window. */
data class NavigationInfo(
    val uri: String?,
    val newWindow: Boolean = false,
)

/** What the app does with a page's links; nothing unless the app hands a handler in. */
val LocalNavigationHandler = staticCompositionLocalOf<(NavigationInfo?) -> Unit> { {} }
