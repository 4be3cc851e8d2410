/*
 * Builds a URL with the receiver's create(), loads it through Picasso's shared instance, and
 * returns the RequestCreator so callers can chain options. The placeholder and error drawables are
 * applied only when given, and @JvmOverloads gives Java callers shorter overloads.
 */
@file:JvmName("IKPicassoExtension")

package com.example.imagekit.android.picasso_extension

import android.graphics.drawable.Drawable
import com.zendalor.android.ImagekitUrlConstructor
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.net.URISyntaxException

@JvmOverloads
@Throws(URISyntaxException::class)
fun ImagekitUrlConstructor.createWithPicasso(
    placeholderImage: Drawable? = null,
    errorImage: Drawable? = null,
): RequestCreator {
    val requestCreator =
        Picasso.get().load(create())
    // A null drawable is skipped, which leaves Picasso's default behaviour in place.
    placeholderImage?.let { requestCreator.placeholder(placeholderImage) }
    errorImage?.let { requestCreator.error(errorImage) }
    return requestCreator
}
