/*
 * Holds the app's top bar, bottom bar, body-padding content and body constraint around a page.
 * Each part is a factory that makes a ComposableLambda when drawn. The function form wraps plain
 * composable factories with composableLambdaInstance under fixed keys and marks them tracked. Each
 * call of a wrapped factory calls the caller's factory again.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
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

// Each part's key stays distinct, so Compose keeps the parts' slots apart.
private const val TOP_BAR_KEY = 1_000_001
/**
 * Used for the bottom bar in the function form.
 */
private const val BOTTOM_BAR_KEY = 1_000_002
/**
 * The topEnd content is built under this key and is stored as bodyPaddingContentFactory.
 */
private const val TOP_END_KEY = 1_000_003

/** The parts as composables: the top bar, the bottom bar, what is drawn over the body's top end, and the body's constraint. */
fun ScaffoldUIProvider(
    topBar: () -> @Composable () -> Unit,
    bottomBar: () -> @Composable () -> Unit,
    topEnd: () -> @Composable () -> Unit,
    config: BodyConstraint,
): ScaffoldUIProvider = ScaffoldUIProvider(
    topBarContentFactory = { composableLambdaInstance(TOP_BAR_KEY, true, topBar()) },
    bottomBarContentFactory = { composableLambdaInstance(BOTTOM_BAR_KEY, true, bottomBar()) },
    bodyPaddingContentFactory = { composableLambdaInstance(TOP_END_KEY, true, topEnd()) },
    bodyConstraint = config,
)
