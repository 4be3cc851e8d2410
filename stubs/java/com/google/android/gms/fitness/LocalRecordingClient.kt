// Stand-in for Google Fit's local Recording API (play-services-fitness, which no registry serves):
// the steps recorded on this device are those put into it; reads sum them into buckets.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.fitness.data.LocalBucket
import com.google.android.gms.fitness.data.LocalDataPoint
import com.google.android.gms.fitness.data.LocalDataSet
import com.google.android.gms.fitness.data.LocalDataType
import com.google.android.gms.fitness.data.LocalField
import com.google.android.gms.fitness.request.LocalDataReadRequest
import com.google.android.gms.fitness.result.LocalDataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LocalRecordingClient(private val context: Context) {

    /** Recording needs no set-up here: the steps put into this stand-in are always there. */
    fun subscribe(dataType: LocalDataType): Task<Void?> = Tasks.forResult(null)

    /** Steps recorded in each bucket of the request's range; a bucket with none has no points. */
    fun readData(request: LocalDataReadRequest): Task<LocalDataReadResponse> {
        val type = request.dataType ?: LocalDataType.TYPE_STEP_COUNT_DELTA
        val length = if (request.bucketMillis > 0) request.bucketMillis else request.endMillis - request.startMillis
        val buckets = mutableListOf<LocalBucket>()
        synchronized(recorded) {
            var start = request.startMillis
            while (start < request.endMillis && length > 0) {
                val end = minOf(start + length, request.endMillis)
                val steps = recorded.filter { it.first in start until end }.sumOf { it.second }
                val points = if (steps > 0) {
                    listOf(LocalDataPoint(LocalDataType.AGGREGATE_STEP_COUNT_DELTA, start, end, mapOf(LocalField.FIELD_STEPS to steps)))
                } else {
                    emptyList()
                }
                buckets.add(LocalBucket(start, end, listOf(LocalDataSet(type, points))))
                start = end
            }
        }
        return Tasks.forResult(LocalDataReadResponse(buckets))
    }

    companion object {
        private val recorded = mutableListOf<Pair<Long, Int>>()

        /** Records steps counted at the given time. */
        @JvmStatic
        fun putSteps(atMillis: Long, steps: Int) {
            synchronized(recorded) { recorded.add(atMillis to steps) }
        }
    }
}
