/*
 * getAppComponent returns the AppComponent object typed as Any; its dataManager reads
 * DataManager.getInstance() on every access.
 */
package injection

import cartdata.DataManager

/** The app's shared objects, as the screens that are handed them ask for them. */
object Injector {
    @JvmStatic
    fun getAppComponent(): Any = AppComponent
}

object AppComponent {
    /** The shopping cart's data, shared by the cart's screens. */
    val dataManager: DataManager get() = DataManager.getInstance()
}
