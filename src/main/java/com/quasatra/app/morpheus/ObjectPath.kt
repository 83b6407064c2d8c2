/*
 * Reads and rewrites kotlinx JSON trees at dot-separated paths, where each segment is an object
 * key or, inside an array, a decimal index. get walks down with getDataSource. delete, empty,
 * insert, push and set all go through transform, which copies every object and array on the path
 * and returns a new root, leaving the input tree as it was. Each write has a String overload that
 * splits the rule on dots and a List overload that takes the segments directly, and written values
 * pass through toJsonElement.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

object ObjectPath {
    /**
     * Example: "a.1" on {"a":[4,5]} takes key a, then index 1, giving 5.
     */
    private fun getDataSource(
        path: List<String>,
        node: JsonElement?,
    ): JsonElement? {
        val next = path.firstOrNull() ?: throw Exception("path should not be empty!")
        return when (node) {
            is JsonObject -> {
                val data = node[next]
                // A missing key ends the walk with null even when segments remain, which get turns
                // into JsonNull.
                if (path.size == 1 || data == null) {
                    data
                } else {
                    getDataSource(path.drop(1), data)
                }
            }

            is JsonArray -> {
                // A non-numeric segment throws here, and an index outside the array throws from
                // the list lookup.
                val index =
                    next.toIntOrNull()
                        ?: throw Exception("illegal path!, this segment should be a number string, current path = ${path}")
                if (path.size == 1) {
                    node[index]
                } else {
                    getDataSource(path.drop(1), node[index])
                }
            }

            else -> {
                // Reached when a segment remains but the current value is a primitive or JsonNull.
                throw Exception("illegal path = ${path}")
            }
        }
    }

    // Rebuilds the objects and arrays along the path, applying action to the last segment
    private fun transform(
        path: List<String>,
        node: JsonElement?,
        shouldDelete: Boolean = false,
        action: (JsonElement?) -> JsonElement,
    ): JsonElement {
        // Each call returns a fresh JsonObject or JsonArray, so callers must use the returned
        // root. An empty segment list throws; only a List overload can pass one, since splitting a
        // rule yields at least one segment.
        val next = path.firstOrNull() ?: throw Exception("path should not be empty!")
        return when (node) {
            is JsonObject -> {
                val attributes = node.toMutableMap()
                val data = node[next]
                // When deleting, the key at the last segment is removed. If an intermediate key is
                // missing, removing it leaves the object unchanged, so no parents are created; the
                // action is never called when deleting.
                if (shouldDelete && (path.size == 1 || data == null)) {
                    attributes.remove(next)
                } else {
                    val newValue =
                        if (path.size == 1) {
                            action(attributes[next])
                        } else {
                            // A missing intermediate key becomes an empty object, and the action
                            // sees null for an absent last key. So set on {} with "a.0" and 1
                            // gives {"a":{"0":1}}, because "0" is then used as a key.
                            transform(path.drop(1), data ?: JsonObject(emptyMap()), shouldDelete, action)
                        }
                    attributes[next] = newValue
                }
                JsonObject(attributes)
            }

            is JsonArray -> {
                val index =
                    next.toIntOrNull()
                        ?: throw Exception("illegal path!, this segment should be a number string, current path = ${path}")
                val elements = node.toMutableList()
                // Deleting an element shifts later ones down; missing array elements are never
                // created, so an out-of-range index throws.
                if (path.size == 1 && shouldDelete) {
                    elements.removeAt(index)
                } else {
                    elements[index] =
                        if (path.size == 1) {
                            action(elements[index])
                        } else {
                            transform(
                                path.drop(1),
                                node[index],
                                shouldDelete,
                                action,
                            )
                        }
                }
                JsonArray(elements)
            }

            else -> {
                throw Exception("illegal path = ${path}")
            }
        }
    }

    /**
     * Its JsonNull action is never used, because transform removes instead of calling the action
     * when deleting.
     */
    fun delete(
        inputJson: JsonElement,
        rule: String,
    ): JsonElement {
        return transform(rule.split("."), inputJson, true) {
            JsonNull
        }
    }

    fun delete(
        inputJson: JsonElement,
        pathSegment: List<String>,
    ): JsonElement {
        return transform(pathSegment, inputJson, true) {
            JsonNull
        }
    }

    fun empty(
        inputJson: JsonElement,
        rule: String,
    ): JsonElement {
        val pathSegment = rule.split(".")
        return empty(inputJson, pathSegment)
    }

    /**
     * Replaces the value at the path with an empty one of the same kind; an absent key is set to
     * JsonNull.
     */
    fun empty(
        inputJson: JsonElement,
        pathSegment: List<String>,
    ): JsonElement {
        return transform(pathSegment, inputJson) {
            when (it) {
                is JsonObject -> {
                    JsonObject(emptyMap())
                }

                is JsonArray -> {
                    JsonArray(emptyList())
                }

                is JsonPrimitive -> {
                    when {
                        it.isString -> {
                            JsonPrimitive("")
                        }
                        // Booleans are recognised by content true or false; a string "true" was
                        // already caught by isString.
                        it.booleanOrNull != null -> {
                            JsonPrimitive(false)
                        }
                        else -> {
                            // Numbers and JsonNull end here, so an existing null becomes 0.
                            JsonPrimitive(0)
                        }
                    }
                }

                null -> {
                    JsonNull
                }
            }
        }
    }

    fun get(
        inputJson: JsonElement,
        rule: String,
    ): JsonElement {
        val dataSource =
            getDataSource(rule.split("."), inputJson)
        return dataSource ?: JsonNull
    }

    fun insert(
        inputJson: JsonElement,
        rule: String,
        value: Any,
        index: Int,
    ): JsonElement {
        val pathSegment = rule.split(".")
        return insert(inputJson, pathSegment, value, index)
    }

    fun insert(
        inputJson: JsonElement,
        pathSegment: List<String>,
        value: Any,
        index: Int,
    ): JsonElement {
        return transform(pathSegment, inputJson) {
            if (it is JsonArray) {
                val elements = it.toMutableList()
                // index follows MutableList.add: 0 prepends, the size appends, and anything
                // outside 0..size throws. An absent key reaches the action as null and throws.
                elements.add(index, value.toJsonElement())
                JsonArray(elements)
            } else {
                throw Exception("illegal path = ${pathSegment}, this path should be a array!")
            }
        }
    }

    fun push(
        inputJson: JsonElement,
        rule: String,
        value: Any,
    ): JsonElement {
        val pathSegment = rule.split(".")
        return push(inputJson, pathSegment, value)
    }

    fun push(
        inputJson: JsonElement,
        pathSegment: List<String>,
        value: Any,
    ): JsonElement {
        return transform(pathSegment, inputJson) {
            if (it is JsonArray) {
                val elements = it.toMutableList()
                elements.add(value.toJsonElement())
                JsonArray(elements)
            } else {
                throw Exception("illegal path = ${pathSegment}, this path should be a array!")
            }
        }
    }

    fun set(
        inputJson: JsonElement,
        rule: String,
        value: Any,
    ): JsonElement {
        // Overwrites or creates the value; for an array the index must already exist, so set
        // cannot append.
        return transform(rule.split("."), inputJson) { value.toJsonElement() }
    }

    fun set(
        inputJson: JsonElement,
        pathSegment: List<String>,
        value: Any,
    ): JsonElement {
        return transform(pathSegment, inputJson) { value.toJsonElement() }
    }
}
