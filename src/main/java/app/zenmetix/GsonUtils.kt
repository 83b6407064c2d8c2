package app.zenmetix

import com.google.gson.Gson
import kotlin.jvm.internal.Intrinsics

/**
 * Checks [value] as the non-null parameter [paramName], then parses [json] with Gson.
 */
object GsonUtils {
    @JvmStatic
    fun <T : Any?> parseJson(value: String?, paramName: String?, json: String?, clazz: Class<T>): T? {
        // Throws when value is null, before any parsing happens.
        Intrinsics.checkNotNullParameter(value, paramName)
        // Returns null when json is null or empty.
        return Gson().fromJson(json, clazz)
    }

    /** Parses [json] with Gson; null when json is null or empty. */
    @JvmStatic
    fun <T : Any?> parseJson(json: String?, clazz: Class<T>): T? = Gson().fromJson(json, clazz)

    @JvmStatic
    fun <T : Any?> fromJson(json: String?, clazz: Class<T>): T? = parseJson(json, clazz)

    @JvmStatic
    fun <T : Any?> fromJson(value: String?, paramName: String?, json: String?, clazz: Class<T>): T? =
        parseJson(value, paramName, json, clazz)
}
