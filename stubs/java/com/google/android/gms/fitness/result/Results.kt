// Stand-in for Google Fit and its local Recording API (play-services-fitness, which no registry
// serves): the buckets a history read answers with.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.LocalBucket

class DataReadResponse(val buckets: List<Bucket>)

class LocalDataReadResponse(val buckets: List<LocalBucket>)
