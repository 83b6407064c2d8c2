package quasatra.main

import ij.ActivityBuilder

class ActivityWindowBlock : (ActivityBuilder) -> Unit {
    override fun invoke(block: ActivityBuilder) {
        // The flag value is passed through unchanged to the builder.
        block.addFlags(8519680)
    }

    companion object {
        val instance: (ActivityBuilder) -> Unit = ActivityWindowBlock()
    }
}
