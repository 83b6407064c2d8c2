/*
 * A thin layer over CustomUIDataSource. One load refreshes and stores the whole config; the other
 * fetches a single page without storing it.
 */
package app.navigation

import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

/** Which pages the shop replaced with its own designs. */
class CustomUIPageUseCase(private val dataSource: CustomUIDataSource) {

    /** Fetches the shop's custom pages and keeps them. */
    suspend fun load() {
        // A fetch failure propagates before the save, so the stored config stays as it was.
        dataSource.save(dataSource.fetch())
    }

    /** The shop's design of the page of this screen. */
    suspend fun load(screen: CustomUIScreenType, page: CustomUIPageType): CustomUIPageDataWrapper = dataSource.fetchPage(screen, page)
}
