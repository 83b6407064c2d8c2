/*
 * Wraps Moshi. The nested builder gathers adapters, c0_2 builds one Moshi from them, and a returns
 * typed readers that parse JSON strings.
 */
package tr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** The wallet's JSON adapter registry: a Moshi built from what its [a_2] collected. */
class c0_2(builder: a_2) {
    /**
     * Built once at construction, so adapters added to the builder afterwards don't reach it.
     */
    val moshi: Moshi = builder.builder.build()

    /** The registry's reader of type. */
    fun <T> a(type: Class<T>): Adapter<T> = Adapter(moshi.adapter(type))

    /** Reads a JSON text as its type ([a]). */
    class Adapter<T>(private val adapter: JsonAdapter<T>) {
        // Moshi's fromJson returns null for the JSON literal null and throws on malformed input.
        fun a(json: String): T? = adapter.fromJson(json)
    }

    /** Collects the registry's adapters: [a] an object of @FromJson/@ToJson methods, [b] a factory after those before it. */
    class a_2 {
        internal val builder = Moshi.Builder()

        fun a(adapter: Any): a_2 = apply { builder.add(adapter) }

        /**
         * addLast puts the factory after every adapter added with add, so those adapters take
         * precedence whatever the call order.
         */
        fun b(factory: JsonAdapter.Factory): a_2 = apply { builder.addLast(factory) }
    }
}
