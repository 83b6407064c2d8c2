/*
 * Renaming an entry stops it from matching its feature item, because matching is by name.
 */
package configdata

/**
 * Features switched by the feature items of feature_setting, matched by entry name.
 */
enum class FeatureType {
    LocationMember,
    Referee,
    StickerPoint,
    AlwaysShowSkuSelector
}
