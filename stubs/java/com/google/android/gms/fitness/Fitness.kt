// Stand-in for Google Fit's history and recording clients (play-services-fitness, which no registry
// serves): the account's steps are the ones recorded on this device through LocalRecordingClient.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.LocalDataType
import com.google.android.gms.fitness.data.LocalField
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.LocalDataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Calendar
import java.util.concurrent.TimeUnit

object Fitness {
    @JvmField
    val SCOPE_ACTIVITY_READ = Scope("https://www.googleapis.com/auth/fitness.activity.read")

    /**
     * The context and account go unused here; Google Fit binds the client to the given account.
     */
    @JvmStatic
    fun getRecordingClient(context: Context, account: GoogleSignInAccount) = RecordingClient()

    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount) = HistoryClient(LocalRecordingClient(context))
}

class RecordingClient {
    /** Recording needs no set-up here. */
    fun subscribe(dataSource: DataSource): Task<Void?> = Tasks.forResult(null)
}

class HistoryClient(private val local: LocalRecordingClient) {
    /** Today's steps, from local midnight to now, in one data set. */
    fun readDailyTotal(dataType: DataType): Task<DataSet> {
        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return Tasks.forResult(read(midnight, System.currentTimeMillis() + 1, 0, dataType).first().dataSets.first())
    }

    /** Aggregated steps of the request's range, one bucket per bucket length. */
    fun readData(request: DataReadRequest): Task<DataReadResponse> =
        Tasks.forResult(DataReadResponse(read(request.startMillis, request.endMillis, request.bucketMillis, DataType.AGGREGATE_STEP_COUNT_DELTA)))

    /**
     * Whatever type a caller asks for, the local step count is what gets read and the type only
     * labels the sets and points; Google Fit reads the asked type instead.
     */
    private fun read(start: Long, end: Long, bucketMillis: Long, type: DataType): List<Bucket> {
        val ms = TimeUnit.MILLISECONDS
        val builder = LocalDataReadRequest.Builder().aggregate(LocalDataType.TYPE_STEP_COUNT_DELTA).setTimeRange(start, end, ms)
        if (bucketMillis > 0) builder.bucketByTime(bucketMillis.toInt(), ms)
        return local.readData(builder.build()).result.buckets.map { bucket ->
            Bucket(bucket.getStartTime(ms), bucket.getEndTime(ms), bucket.dataSets.map { set ->
                DataSet(type, set.dataPoints.map { point ->
                    DataPoint(type, point.getStartTime(ms), point.getEndTime(ms), mapOf(Field.FIELD_STEPS to point.getValue(LocalField.FIELD_STEPS).asInt()))
                })
            })
        }
    }
}
