package com.daltedex.stepup.network.thirdparty

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Wraps Gson adapters so that a value which cannot be bound to its declared
 * type reads as null instead of failing the whole document.
 *
 * Collections and types annotated with @ThirdPartyStrictJson are left strict.
 */
object ThirdPartyLenientTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T>? {
        val rawType = token.rawType
        // Returning null hands the type to the next factory, leaving it strict.
        if (rawType.isAnnotationPresent(ThirdPartyStrictJson::class.java)) return null
        if (Collection::class.java.isAssignableFrom(rawType)) return null

        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        val delegate = gson.getDelegateAdapter(this, token)
        val elementAdapter = gson.getAdapter(TypeToken.get(JsonElement::class.java))

        return object : TypeAdapter<T>() {
            override fun write(writer: JsonWriter, value: T?) {
                delegate.write(writer, value)
            }

            override fun read(reader: JsonReader): T? {
                // Read the whole value first so the reader stays in step even when binding fails
                val element = elementAdapter.read(reader)
                // Only binding errors become null; malformed JSON or I/O errors from the read
                // above still propagate.
                return try {
                    delegate.fromJsonTree(element)
                } catch (e: JsonParseException) {
                    null
                } catch (e: IllegalStateException) {
                    null
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }
}
