package com.daltedex.stepup.chat.attachment

import coil.request.CachePolicy
import coil.request.ImageRequest

fun ImageRequest.Builder.configureImageRequest(
    disableCache: Boolean,
    data: String
) {
    // Disabling skips only the memory cache; otherwise the data string is also the disk-cache key.
    if (disableCache) {
        data(data)
        memoryCachePolicy(CachePolicy.DISABLED)
    } else {
        data(data)
        diskCacheKey(data)
    }
}
