package app.quasatra.ui

import routeinfo.InfoBuilder

internal object WithInfoSetupLambda : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        // Every activity route built through this setup gets the flags from ActivityScopeLambda.
        infoBuilder.activity(ActivityScopeLambda)
    }
}
