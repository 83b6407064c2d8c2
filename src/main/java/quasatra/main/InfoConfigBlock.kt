/*
 * Passes the shared ActivityWindowBlock to an info builder's activity configuration, chaining the
 * flag setup into it.
 */
package quasatra.main

import cj.InfoBuilder

class InfoConfigBlock : (InfoBuilder) -> Unit {
    override fun invoke(block: InfoBuilder) {
        block.activity(ActivityWindowBlock.instance)
    }

    companion object {
        val instance: (InfoBuilder) -> Unit = InfoConfigBlock()
    }
}
