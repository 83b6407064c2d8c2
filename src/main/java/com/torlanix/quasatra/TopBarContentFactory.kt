/*
 * Supplies the scaffold's top bar. Each invoke builds an AppBarContent for the activity and wraps
 * the call in a tracked composable lambda with a fixed key.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.quasatra.ui.AppBarContent

internal class TopBarContentFactory(
    private val activity: QuasaTraActivity,
) : () -> ComposableLambda {
    override fun invoke(): ComposableLambda {
        val content = AppBarContent(activity = activity)
        val block: @Composable () -> Unit = { content() }
        return composableLambdaInstance(476784170, true, block)
    }
}
