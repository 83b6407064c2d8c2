/*
 * Finds module hooks through ServiceLoader and looks them up by type.
 */
package app.module

import java.util.ServiceLoader

/** The app's modules: the hooks their jars declare (META-INF/services, as @AutoService writes it). */
object AppModules {
    /**
     * Loaded once, on first access, with this class's loader; later reads reuse the list.
     */
    val hooks: List<AppLifecycleHook> by lazy { ServiceLoader.load(AppLifecycleHook::class.java, AppModules::class.java.classLoader).toList() }

    /** The module hook of type type; null when no module declares one. */
    fun <T> find(type: Class<T>): T? = hooks.filterIsInstance(type).firstOrNull()
}
