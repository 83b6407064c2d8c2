package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Room the page's body leaves free at its edges (for the app's bars drawn over it). */
data class BodyConstraint(
    val top: Dp = 0.dp,
    val bottom: Dp = 0.dp,
)

/**
 * The app's parts around a page: its top bar, its bottom bar, what is drawn over the body's
 * bottom padding, and the body's constraint. Each part is made by its factory when drawn.
 */
class ScaffoldUIProvider(
    val topBarContentFactory: (() -> ComposableLambda)? = null,
    val bottomBarContentFactory: (() -> ComposableLambda)? = null,
    val bodyPaddingContentFactory: (() -> ComposableLambda)? = null,
    val bodyConstraint: BodyConstraint = BodyConstraint(),
)
