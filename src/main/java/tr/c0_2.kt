package tr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** The wallet's JSON adapter registry: a Moshi built from what its [a_2] collected. */
class c0_2(builder: a_2) {
    val moshi: Moshi = builder.builder.build()

    /** Collects the registry's adapter factories; [b] adds one after those before it. */
    class a_2 {
        internal val builder = Moshi.Builder()

        fun b(factory: JsonAdapter.Factory): a_2 = apply { builder.addLast(factory) }
    }
}
