/*
 * Merges two JSON objects one level deep: override's top-level entries replace base's on a copy,
 * so neither input changes; if either is null, the other is returned.
 */
package js

import com.google.gson.JsonObject

object s0_2 {
    /** base with the entries of override put over it; either may be missing. */
    @JvmStatic
    fun i(base: JsonObject?, override: JsonObject?): JsonObject? {
        if (base == null || override == null) return override ?: base
        return base.deepCopy().also { merged ->
            override.entrySet().forEach { (key, value) -> merged.add(key, value) }
        }
    }
}
