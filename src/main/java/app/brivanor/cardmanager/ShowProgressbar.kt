/*
 * Data value with one flag saying whether to show the progress bar.
 */
package app.brivanor.cardmanager

/**
 * 顯示進度條狀態
 */
data class ShowProgressbar(
    val shouldShow: Boolean
) {
    override fun toString(): String =
        "ShowProgressbar(shouldShow=$shouldShow)"
}
