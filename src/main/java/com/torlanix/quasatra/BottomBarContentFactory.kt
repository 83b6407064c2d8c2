/*
 * Supplies the scaffold's bottom bar. Each invoke builds a BottomBarContent for the activity and
 * wraps the call in a tracked composable lambda with a fixed key.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.quasatra.ui.BottomBarContent

internal class BottomBarContentFactory(
    private val activity: QuasaTraActivity,
) : () -> ComposableLambda {
    override fun invoke(): ComposableLambda {
        val content = BottomBarContent(activity = activity)
        val block: @Composable () -> Unit = { content() }
        return composableLambdaInstance(-1455684300, true, block)
    }
}
