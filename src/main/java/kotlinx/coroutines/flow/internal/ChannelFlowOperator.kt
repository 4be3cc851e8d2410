/*
 * Runs an upstream flow through the abstract k either inline or through the channel machinery of
 * ChannelFlow. collect takes an inline path only when capacity is OPTIONAL_CHANNEL: it merges the
 * collector's context with this operator's context and calls k directly, or undispatched in the
 * merged context when both use the same interceptor. Any other case falls through to
 * ChannelFlow.collect, which reaches k through collectTo.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements
import unnamed.TwoArgLambda

public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField public val d: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Subclasses emit into collector here; every path in this class ends in a call to k.
     */
    public abstract suspend fun k(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // fast path when only collecting is needed
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = kotlin.coroutines.coroutineContext
            // Compute the resulting context
            val newContext = if (!context.fold(
                    false,
                    TwoArgLambda(14) as (Boolean, CoroutineContext.Element) -> Boolean
                )
            ) {
                collectContext + context
            } else {
                foldCopies(collectContext, context, false)
            }
            // Nothing changes for the caller, so k runs directly with no context switch.
            if (newContext == collectContext) {
                return k(collector)
            }
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Same dispatcher: collect in the new context without dispatching
                val safeCollector = if (collector is SendingCollector || collector is NopCollector) {
                    collector
                } else {
                    UndispatchedContextCollector(collector, collectContext)
                }
                return withContextUndispatched(
                    newContext, safeCollector,
                    threadContextElements(newContext)
                ) { k(it) }
            }
        }
        // slow-slow-path otherwise
        return super.collect(collector)
    }

    /**
     * The producer scope is wrapped in a SendingCollector, so each value k emits goes into the
     * channel.
     */
    public final override suspend fun collectTo(scope: ProducerScope<T>) =
        k(SendingCollector(scope))

    final override fun toString(): String = "$d -> ${super.toString()}"
}
