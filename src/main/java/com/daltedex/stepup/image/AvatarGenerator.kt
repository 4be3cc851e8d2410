package com.daltedex.stepup.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * Placeholder pictures for people without a profile photo: their initials on a colour chosen from
 * their name, so one name always gets the same colour.
 */
object AvatarGenerator {
    private val colors = intArrayOf(
        0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(), 0xFF8E24AA.toInt(),
        0xFFFB8C00.toInt(), 0xFF00897B.toInt(), 0xFF3949AB.toInt(), 0xFF6D4C41.toInt(),
    )

    @JvmStatic
    fun colorForName(name: String): Int = colors[Math.floorMod(name.hashCode(), colors.size)]

    /** A square bitmap (168 px, the size the screens crop to a circle) with the name's initials. */
    @JvmStatic
    fun getImageFor(name: String, context: Context): Bitmap {
        val size = 168
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(colorForName(name))
        val initials = name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.substring(0, 1).uppercase() }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size / 2.5f * context.resources.configuration.fontScale
            textAlign = Paint.Align.CENTER
        }
        val bounds = Rect()
        paint.getTextBounds(initials, 0, initials.length, bounds)
        canvas.drawText(initials, size / 2f, size / 2f + bounds.height() / 2f, paint)
        return bitmap
    }

    @JvmStatic
    fun generate(context: Context, name: String): Bitmap = getImageFor(name, context)

    @JvmStatic
    fun createAvatar(context: Context, name: String): Bitmap = getImageFor(name, context)
}
