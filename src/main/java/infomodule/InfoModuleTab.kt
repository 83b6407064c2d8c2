/*
 * Each tab constant carries the ModuleName of the module it lists.
 */
package infomodule

import configdata.ModuleName

/** The tabs of the info module: the module each one lists. */
enum class InfoModuleTab(val moduleName: ModuleName) {
    Article(ModuleName.Article),
    Album(ModuleName.Album),
    Video(ModuleName.Video),
}
