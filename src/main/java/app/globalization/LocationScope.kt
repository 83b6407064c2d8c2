/*
 * A one-value enum; LocationMember is its only constant.
 */
package app.globalization

/** What a location permission of the shop covers. */
enum class LocationScope {
    LocationMember,
}
