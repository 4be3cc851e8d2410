package com.daltedex.stepup.chat.attachment

import coil.request.CachePolicy
import coil.request.ImageRequest

fun ImageRequest.Builder.configureImageRequest(
    disableCache: Boolean,
    data: String
) {
    // The string is the cache key of the data set before. Disabling skips only the memory cache;
    // otherwise the key is also the disk-cache key.
    if (disableCache) {
        memoryCacheKey(data)
        memoryCachePolicy(CachePolicy.DISABLED)
    } else {
        memoryCacheKey(data)
        diskCacheKey(data)
    }
}
