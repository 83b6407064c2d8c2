package app.navigation

/** Which pages the shop replaced with its own designs. */
class CustomUIPageUseCase(private val dataSource: CustomUIDataSource) {

    /** Fetches the shop's custom pages and keeps them. */
    suspend fun load() {
        dataSource.save(dataSource.fetch())
    }
}
