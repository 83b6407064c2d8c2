/*
 * Builds a screen's args object once, by reflection over its primary constructor, and caches it.
 */
package navargs

import android.os.Bundle
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/**
 * A screen's arguments read from its bundle on first use: each parameter of the args class's
 * constructor from the bundle's value of that name; a missing one takes the parameter's default.
 */
class ArgsLazy<T : Any>(private val argsClass: KClass<T>, private val bundle: () -> Bundle) : Lazy<T> {
    /**
     * Null means the args have not been read yet, so isInitialized turns true only after the first
     * read.
     */
    private var cached: T? = null

    override val value: T
        get() = cached ?: read().also { cached = it }

    override fun isInitialized(): Boolean = cached != null

    private fun read(): T {
        val extras = bundle()
        val constructor = checkNotNull(argsClass.primaryConstructor) { "${argsClass.simpleName} has no constructor" }
        // A parameter is passed whenever the bundle holds its name, even when the value is null.
        // An optional parameter missing from the bundle takes its default, while a missing
        // required one is passed as null, which fails for a non-null type.
        @Suppress("DEPRECATION")
        val values = constructor.parameters
            .filter { extras.containsKey(it.name) || !it.isOptional }
            .associateWith { extras.get(it.name) }
        return constructor.callBy(values)
    }
}
