/*
 * As an AppLifecycleHook, it can be looked up with AppModules.find to get fragment class names.
 */
package app.module.info

import app.module.AppLifecycleHook

/** The info module, as the app finds it: its screens' fragments, by class name. */
interface InfoModuleProvider : AppLifecycleHook {
    fun getListFragmentName(): String

    fun getRecommendFragmentName(): String
}
