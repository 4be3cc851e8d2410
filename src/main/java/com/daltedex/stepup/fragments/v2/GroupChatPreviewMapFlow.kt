/*
 * Wraps a flow of JSON strings so that collectors receive parsed GroupChatVo values, each parsed
 * by GroupChatPreviewMapCollector as it arrives.
 */
package com.daltedex.stepup.fragments.v2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupChatPreviewMapFlow(
    private val source: Flow<String?>
) : Flow<GroupChatVo?> {

    override suspend fun collect(
        collector: FlowCollector<GroupChatVo?>
    ) {

        source.collect(GroupChatPreviewMapCollector(collector))
    }
}
