/*
 * Renaming an entry unlinks it from its settings entry, because keys are matched by name.
 */
package configdata

/**
 * Modules of the shop, keyed by entry name in the module setting map.
 */
enum class ModuleName {
    MemberModule,
    LocationMember,
    OfficialShopUrl,
    Article,
    Album,
    Video,
    FacebookPage
}
