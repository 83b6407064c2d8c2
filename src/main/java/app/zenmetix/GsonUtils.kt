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
}
