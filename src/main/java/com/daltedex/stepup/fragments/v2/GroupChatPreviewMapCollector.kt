/*
 * Parses each JSON string collected from upstream into a GroupChatVo and forwards it to the
 * wrapped collector, one emission per input.
 */
package com.daltedex.stepup.fragments.v2

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule

import kotlinx.coroutines.flow.FlowCollector

class GroupChatPreviewMapCollector(
    private val downstream: FlowCollector<GroupChatVo?>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {

        // Any exception while parsing becomes null, so a bad string is forwarded as null and does
        // not end collection.
        val vo = try {
            AppModule.gson.fromJson<GroupChatVo>(
                value,
                object : TypeToken<GroupChatVo>() {}
            )
        } catch (_: Exception) {
            null
        }

        downstream.emit(vo)
    }
}
