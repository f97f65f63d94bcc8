/*
 * Makes Gson tolerant of bad values: each adapter wraps Gson's normal adapter for the type, and
 * when reading throws, the value is skipped and null is returned, so parsing carries on with the
 * rest of the document. Writing is passed straight to the normal adapter.
 */
package com.torridex.driving.passenger.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class GsonTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T> {
        // Asks for the next adapter after this factory, so the wrapper does not wrap itself.
        val delegate: TypeAdapter<T>? = gson?.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter?, value: T?) {
                delegate?.write(out, value)
            }

            // Catches any Throwable, so one bad field yields null for that value rather than
            // failing the whole response.
            override fun read(jr: JsonReader): T? {
                var ret: T? = null
                try {
                    ret = delegate?.read(jr)
                } catch (e: Throwable) {
                    // Skip the malformed value so parsing can continue
                    consumeAll(jr)
                }
                return ret
            }

            // Reads one JSON value without keeping it, walking into arrays and objects until their
            // matching end; does nothing when the reader has no next element.
            private fun consumeAll(jr: JsonReader) {
                if (jr.hasNext()) {
                    when (jr.peek()) {
                        JsonToken.STRING -> jr.nextString()
                        JsonToken.BEGIN_ARRAY -> {
                            jr.beginArray()
                            while (jr.hasNext()) consumeAll(jr)
                            jr.endArray()
                        }
                        JsonToken.BEGIN_OBJECT -> {
                            jr.beginObject()
                            while (jr.hasNext()) consumeAll(jr)
                            jr.endObject()
                        }
                        JsonToken.END_ARRAY -> jr.endArray()
                        JsonToken.END_OBJECT -> jr.endObject()
                        // Numbers are read as strings, so any numeric form is consumed whatever
                        // its size.
                        JsonToken.NUMBER -> jr.nextString()
                        JsonToken.BOOLEAN -> jr.nextBoolean()
                        // A property name is followed by its value, so both are consumed together.
                        JsonToken.NAME -> {
                            jr.nextName()
                            consumeAll(jr)
                        }
                        JsonToken.NULL -> jr.nextNull()
                        else -> {}
                    }
                }
            }
        }
    }
}
