/*
 * A screen implements this to react when its menu's reload action is chosen.
 */
package app.reloadmenu

/** Taps on the reload action of a screen's menu. */
interface ReloadClickListener {
    fun onReload()
}
