/*
 * Maps a constructor parameter to its same-named property; a missing or null name throws
 * NullPointerException.
 */
package com.quasatra.app.androiduicore.misc

import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1

object ParameterResolver {
    @JvmStatic
    fun resolveArgument(param: KParameter, props: Map<String, KProperty1<*, *>>) : KProperty1<*, *>{
        return props[param.name]!!
    }
}
