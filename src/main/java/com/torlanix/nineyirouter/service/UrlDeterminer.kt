/*
 * Narrows RouteDeterminer to String targets, so subclasses only supply the URL-to-route matching.
 */
package com.torlanix.nineyirouter.service

import determiner.RouteDeterminer
import kotlin.reflect.KClass

/** Finds the route of a link (its URL as text). */
abstract class UrlDeterminer : RouteDeterminer<String>() {
    override val targetClass: KClass<String>
        get() = String::class
}
