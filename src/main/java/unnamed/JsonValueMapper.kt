/*
 * Maps a String key through c2.c against the JsonObject currently held in holder, reading that
 * reference afresh on every call.
 */
package unnamed

import ads_mobile_sdk.c2

import com.google.gson.JsonObject

import java.util.function.UnaryOperator

import kotlin.jvm.internal.Ref

class JsonValueMapper(private val holder: Ref.ObjectRef<*>) : UnaryOperator<Any?> {

    override fun apply(s: Any?): Any? {
        val key = s as String
        return c2.c(this.holder.element as JsonObject, key)
    }
}
