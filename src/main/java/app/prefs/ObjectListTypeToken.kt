/*
 * Carries List<Any> as a full generic type for Gson deserialization calls.
 */
package app.prefs

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
