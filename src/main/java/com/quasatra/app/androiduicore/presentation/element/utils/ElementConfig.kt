/*
 * Holds the parsed settings of one element. Only childElementContent has no default, so it is the
 * only argument a caller must always pass.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Stable
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Compose treats instances as stable when it decides whether to skip recomposition.
 */
@Stable
data class ElementConfig(
    val elementId: String? = "",
    val elementRef: String = "",
    val styleId: String? = "",
    val style: Style? = null,
    val childElementContent: ChildElementContent,
    val childElementItems: Items? = null,
    val isDynamicDataSourceRoot: Boolean = false,
    val elementDataSource: String? = "",
    val elementDataMapping: List<String>? = null,
    val elementCond: String? = "",
    val elementKey: String? = "",
)
