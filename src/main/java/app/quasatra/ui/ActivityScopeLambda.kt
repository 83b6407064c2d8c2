package app.quasatra.ui

import ij.ActivityBuilder

internal object ActivityScopeLambda : (ActivityBuilder) -> Unit {

    override fun invoke(builder: ActivityBuilder) {
        // The flag value is passed through unchanged; it is not decomposed into named constants
        // here.
        builder.addFlags(8519680)
    }
}
