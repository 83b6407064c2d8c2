/*
 * Each constant's value is the exact string sent, and here it equals the constant's name.
 */
package com.torlanix.data.model.brivanor.presentvalidation

/** The presents whose availability the shop checks, by the name it takes them by. */
enum class RequestPresentType(val value: String) {
    OpenCard("OpenCard"),
    Birthday("Birthday"),
}
