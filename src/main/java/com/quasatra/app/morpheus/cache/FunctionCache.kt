/*
 * Memoizes function per key from keyProvider in the given Cache; a cached null counts as a miss,
 * so function runs again for that key.
 */
package com.quasatra.app.morpheus.cache

class FunctionCache<P, K, V>(
    private val cache: Cache<K, V>,
    private val keyProvider: (P) -> K,
    private val function: (P) -> V
) {

    suspend fun clearCache() {
        cache.clear()
    }

    fun get(param: P): V {
        val key = keyProvider(param)
        val result = cache.get(key)

        return if (result != null) {
            result
        } else {
            val newResult = function(param)
            cache.put(key, newResult)
            newResult
        }
    }
}
