/*
 * Wraps an arbitrary JSON value so Gson can hold it in a typed field and write it back unchanged.
 * The class annotation makes Gson use Adapter wherever the type appears. The companion Gson has
 * default settings and is shared for turning such values into response classes.
 */
package cmsjson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** A JSON value of the CMS BFF (its custom scalar): [value] as it came, its text the JSON itself. */
@JsonAdapter(CmsJsonValue.Adapter::class)
class CmsJsonValue(val value: JsonElement) {

    /** Reads and writes the value as the JSON it is. */
    class Adapter : TypeAdapter<CmsJsonValue>() {
        /**
         * Reads whatever comes next (an object, array, primitive or null) into a JsonElement, so
         * the value keeps its shape.
         */
        override fun read(reader: JsonReader): CmsJsonValue = CmsJsonValue(TypeAdapters.JSON_ELEMENT.read(reader))

        override fun write(writer: JsonWriter, value: CmsJsonValue?) {
            // A null wrapper writes JSON null. Otherwise the held element is written back as it
            // was read.
            if (value == null) writer.nullValue() else TypeAdapters.JSON_ELEMENT.write(writer, value.value)
        }
    }

    companion object {
        /** The Gson that reads a value into a module's response classes. */
        val gson = Gson()
    }
}
