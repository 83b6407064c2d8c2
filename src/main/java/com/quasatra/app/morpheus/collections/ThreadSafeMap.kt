package com.quasatra.app.morpheus.collections

import java.util.Collections
import java.util.LinkedHashMap

class ThreadSafeMap<K, V> {
  private val map: MutableMap<K, V> = Collections.synchronizedMap(LinkedHashMap())

  fun clear() {
    map.clear()
  }

  fun get(key: K): V? {
    return map[key]
  }

  fun put(key: K, value: V): V? {
    return map.put(key, value)
  }

  fun remove(key: K): V? {
    return map.remove(key)
  }

  /**
   * Insertion order of the LinkedHashMap makes the first key the oldest entry still present.
   */
  fun removeFirst() {
    // Reading the first key and removing it happen under the map lock, so no other thread can
    // change the map in between; a null key also makes this a no-op.
    synchronized(map) {
      val firstKey = map.keys.firstOrNull()
      if (firstKey != null) {
        map.remove(firstKey)
      }
    }
  }

  fun size(): Int {
    return map.size
  }
}
