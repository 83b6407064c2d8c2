/*
 * Each alias is the same type as its target, so either name can be used.
 */
package app.handlers

/** The helpers the forgotten-card pages take from here, under their names elsewhere. */
typealias LiveDataUtils = livedata.LiveDataUtils
typealias ErrorReporter = reporting.ErrorReporter
typealias ImageLoader = util.ImageLoader
typealias LayoutInflaterProvider = inflation.LayoutInflaterProvider
