/*
 * Grid is the only layout, and the only one RecommendProductLayout draws.
 */
package app.recommend.model

/** How a block of recommended products lays its cards out. */
enum class RecommendLayoutType {
    Grid,
}
