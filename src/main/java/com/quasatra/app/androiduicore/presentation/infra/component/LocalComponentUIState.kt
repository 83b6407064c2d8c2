/*
 * Supplies elements with the component being drawn, defaulting to a new ComponentState.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.compositionLocalOf

/** The component whose elements are being drawn. */
val LocalComponentUIState = compositionLocalOf { ComponentState() }
/**
 * Both getters would otherwise share one JVM name.
 */
@get:JvmName("localComponentUIStateAlias")
val localComponentUIState get() = LocalComponentUIState
