package app.ui

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Colour codes the shop sends. */
object ColorCodeUtils {
    private val HEX = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

    /** True for a colour Color.parseColor reads: "#RRGGBB" or "#AARRGGBB". */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun isColorHex(colorCode: String?): Boolean {
        contract { returns(true) implies (colorCode != null) }
        return colorCode != null && HEX.matches(colorCode)
    }
}
