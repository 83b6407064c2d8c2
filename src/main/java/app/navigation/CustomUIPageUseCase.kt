package app.navigation

/** Which pages the shop replaced with its own designs. */
class CustomUIPageUseCase(private val dataSource: CustomUIDataSource) {

    /** Fetches the shop's custom pages and keeps them. */
    suspend fun load() {
        dataSource.save(dataSource.fetch())
    }

    /** The design that replaces the page with this route name, null if the page is the app's own. */
    fun customPage(routeName: String): String? = dataSource.load().pages[routeName]
}
