/*
 * Supplies the scaffold's body padding. Each invoke builds a FixNavBarContent with heightDp as its
 * extra bottom padding and wraps the call in a tracked composable lambda with a fixed key.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.quasatra.ui.FixNavBarContent

internal class BodyPaddingContentFactory(
    private val activity: QuasaTraActivity,
    private val heightDp: Float,
) : () -> ComposableLambda {
    override fun invoke(): ComposableLambda {
        val content = FixNavBarContent(
            extraBottomPadding = heightDp,
        )
        val block: @Composable () -> Unit = { content() }
        return composableLambdaInstance(
            -930424763,
            true,
            block
        )
    }
}
