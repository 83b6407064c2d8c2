/*
 * Runs one GraphQL query for each enabled info type and keeps the first item of each, in the order
 * article, album, video. Types whose query returns null or no item are left out, so the list can
 * hold fewer than three items or none. Missing ids become 0, and missing texts become empty. The
 * holder object exposes one shared instance.
 */
package app.infomodule.di

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment.InfoModuleListQuery
import network.GraphQLQueries

/** What the info module's screens get their data from. */
class InfoModuleComponent {
    /** The newest item of each type the shop has on (articles, albums, videos). */
    suspend fun recommendItems(): List<InfoModuleItemOfficial> =
        listOf("Article" to AppConfig.isArticleEnabled, "Album" to AppConfig.isAlbumEnabled, "Video" to AppConfig.isVideoEnabled)
            .filter { it.second }
            .mapNotNull { (type, _) ->
                GraphQLQueries.query(InfoModuleListQuery(type))?.data?.infoModuleList?.firstOrNull()
                    ?.let { InfoModuleItemOfficial(type, it.id ?: 0, it.title.orEmpty(), it.summary.orEmpty()) }
            }
}

/** The info module's component, as the module's initializer set it up at the app's start. */
object InfoModuleComponentHolder {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var component: InfoModuleComponent
}
