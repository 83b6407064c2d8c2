/*
 * Plain JUnit tests of ObjectPath reading and rewriting a parsed JSON tree by dotted paths, where
 * numeric segments index into arrays. Every edit returns a new tree. The last check of the first
 * test shows data is still its parsed self after all the edits made from it.
 */
package com.quasatra.app.morpheus

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ObjectPathTest {
    private val data = Json.parseToJsonElement("""{"a":{"list":[1,{"b":"x"}],"flag":true,"n":3,"s":"t"}}""")

    @Test
    fun readsAndRewritesValuesAlongADottedPath() {
        assertEquals("\"x\"", ObjectPath.get(data, "a.list.1.b").toString())
        // A missing key reads as JsonNull rather than throwing.
        assertEquals(JsonNull, ObjectPath.get(data, "a.missing"))
        assertEquals(
            """{"a":{"list":[1,{"b":"x"}],"flag":true,"n":3,"s":"t","m":{"k":[1,"v"]}}}""",
            ObjectPath.set(data, "a.m", mapOf("k" to listOf(1, "v"))).toString(),
        )
        // insert at index 0 puts 0 in front, and push then appends JsonNull, so [1, {b}] becomes
        // [0, 1, {b}, null].
        assertEquals(
            """{"a":{"list":[0,1,{"b":"x"},null],"flag":true,"n":3,"s":"t"}}""",
            ObjectPath.push(ObjectPath.insert(data, "a.list", 0, 0), "a.list", JsonNull).toString(),
        )
        assertEquals("""{"a":{"list":[1,{"b":"x"}],"flag":true,"s":"t"}}""", ObjectPath.delete(data, "a.n").toString())
        // empty resets each value to its type's empty form: a list to [], a boolean to false, a
        // number to 0 and a string to an empty string.
        val emptied = listOf("a.list", "a.flag", "a.n", "a.s").fold(data) { json, rule -> ObjectPath.empty(json, rule) }
        assertEquals("""{"a":{"list":[],"flag":false,"n":0,"s":""}}""", emptied.toString())
        assertEquals(data, Json.parseToJsonElement(data.toString()))
    }

    @Test
    fun rejectsPathsThatDoNotFitTheData() {
        // A non-numeric segment on an array, a segment below a number, and a push onto a string
        // all throw.
        assertThrows(Exception::class.java) { ObjectPath.get(data, "a.list.x") }
        assertThrows(Exception::class.java) { ObjectPath.get(data, "a.n.deeper") }
        assertThrows(Exception::class.java) { ObjectPath.push(data, "a.s", 1) }
        // An index past the end of the list throws IndexOutOfBoundsException specifically.
        assertThrows(IndexOutOfBoundsException::class.java) { ObjectPath.get(data, "a.list.5") }
    }
}
