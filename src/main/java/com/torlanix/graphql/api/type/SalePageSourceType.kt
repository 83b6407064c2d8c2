/*
 * One constant; rawValue holds the spelling the schema expects, not the Kotlin name.
 */
package com.torlanix.graphql.api.type

/** Where a sale page query comes from, as the shop's GraphQL schema names it. */
enum class SalePageSourceType(val rawValue: String) {
    ANDROIDAPP("AndroidApp"),
}
