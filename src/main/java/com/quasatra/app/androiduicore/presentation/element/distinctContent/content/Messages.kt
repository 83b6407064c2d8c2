/*
 * Defines the error text for distinct static data without element UI info.
 */
package com.quasatra.app.androiduicore.presentation.element.distinctContent.content

internal const val runtimeElementErrorMessage = "[UICORE] DCContent DistinctStaticData elementUIInfo is null"
