/*
 * Caches values in memory, evicting the least recently used. Every get and put takes one lock on
 * the map, because an access-ordered LinkedHashMap reorders its entries even when it is only read.
 */
package com.quasatra.app.morpheus.cache

/** A key-value cache; get gives null for a key it doesn't hold. */
interface Cache<K, V> {
    fun get(key: K): V?
    fun put(key: K, value: V)
    suspend fun clear()
}

/** Keeps the [capacity] most recently used entries in memory. */
class MemoryCache<K, V>(private val capacity: Int) : Cache<K, V> {
    private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        // Runs after each insert. With capacity 2, putting a and b, reading a, then putting c
        // drops b, the entry least recently used.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > capacity
    }

    override fun get(key: K): V? = synchronized(map) { map[key] }

    override fun put(key: K, value: V) {
        synchronized(map) { map[key] = value }
    }

    override suspend fun clear() {
        synchronized(map) { map.clear() }
    }
}
