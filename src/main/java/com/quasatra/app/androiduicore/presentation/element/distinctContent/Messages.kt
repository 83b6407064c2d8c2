/*
 * Defines the log text for distinct-content dynamic data messages.
 */
package com.quasatra.app.androiduicore.presentation.element.distinctContent

internal const val distinctContentElementMessage = "[UICORE] DCContent DistinctContentElement DistinctDynamicData"
