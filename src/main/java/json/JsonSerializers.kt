/*
 * One Gson, created when the object is first used, shared by every caller.
 */
package json

import com.google.gson.Gson

/** The app's shared Gson. */
object JsonSerializers {
    @JvmStatic
    val gson: Gson = Gson()
}
