package com.torlanix.nineyiwebview.core.receiver

import eventmethod.TrackingMethod

/**
 * Names the web page's event that a data class carries: the page posts it under [method] and
 * [eventName], and the handler that parses it registers under the same pair.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackingEvent(val eventName: String, val method: TrackingMethod)
