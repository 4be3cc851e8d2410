/*
 * Loads a profile placeholder into an ImageView with Glide, with the size overridden to 168 by 168
 * pixels. bindProfileImage matches the uid against two fixed values, each with a pair of resource
 * ids chosen by higherDefault; every other uid gets the default profile drawable. loadProfileImage
 * is the short form, using the lower default with circular cropping.
 */
package com.daltedex.stepup.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daltedex.stepup.R

object ImageUtils {
    fun loadProfileImage(
        uid: String,
        imageView: ImageView,
        ctx: Context
    ) {
        bindProfileImage(false, uid, imageView, ctx, circular = true)
    }

    fun bindProfileImage(
        higherDefault: Boolean,
        uid: String,
        imageView: ImageView,
        ctx: Context,
        circular: Boolean
    ) {
        when (uid) {
            "100010476789700" -> {
                val res = if (higherDefault) 2131230842 else 2131230841
                // For the two matched uids the crop is circular whatever the circular argument
                // says.
                val opts = RequestOptions().circleCrop().override(168, 168)
                Glide.with(ctx)
                    .load(res)
                    .apply(opts)
                    .into(imageView)
            }
            "100010403146400" -> {
                val res = if (higherDefault) 2131231054 else 2131231053
                val opts = RequestOptions().circleCrop().override(168, 168)
                Glide.with(ctx)
                    .load(res)
                    .apply(opts)
                    .into(imageView)
            }
            else -> {
                val res = R.drawable.default_profile
                var opts = RequestOptions().override(168, 168)
                // The circular flag only has an effect in this branch.
                if (circular) opts = opts.circleCrop()
                Glide.with(ctx)
                    .load(res)
                    .apply(opts)
                    .into(imageView)
            }
        }
    }
}
