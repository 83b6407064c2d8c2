/*
 * Exposes one shared value as a static Java field for cart debugging.
 */
package jalvetec

import androidx.constraintlayout.core.state.c_2

object CartDebugConstants {
    @JvmField
    val logState = c_2(5)
}
