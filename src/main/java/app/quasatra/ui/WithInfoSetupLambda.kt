/*
 * Configures an info builder's activity with the launch flags from ActivityScopeLambda.
 */
package app.quasatra.ui

import cj.InfoBuilder

internal object WithInfoSetupLambda : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.activity(ActivityScopeLambda)
    }
}
