/*
 * Pairs a component node with its context, its parent namespace and a processing flag for the UI
 * layer.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.Stable

import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel

@Stable
class ComponentUIState(
    val context: ComponentContext? = null,
    val isProcessing: Boolean = true,
    val parentComponentNameSpace: String = "",
    val componentNode: ComponentElementModel
)
