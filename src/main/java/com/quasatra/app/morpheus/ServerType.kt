/*
 * Enumerates two server kinds: Production and Development.
 */
package com.quasatra.app.morpheus

enum class ServerType {
    Production,
    Development
}
