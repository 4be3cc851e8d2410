package com.daltedex.stepup.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Placeholder avatars for people without a picture: the name's initials on a round field whose
 * colour follows from the name, so one person keeps one colour.
 */
object AvatarGenerator {
    private const val SIZE = 168

    private val COLORS = intArrayOf(
        0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(), 0xFF8E24AA.toInt(),
        0xFFFB8C00.toInt(), 0xFF00897B.toInt(), 0xFF5E35B1.toInt(), 0xFF6D4C41.toInt()
    )

    @JvmStatic
    fun colorForName(name: String): Int = COLORS[Math.floorMod(name.hashCode(), COLORS.size)]

    /**
     * Up to two initials, from the first two words of the name; a word "null" (a missing last
     * name joined into the text) is skipped.
     */
    @JvmStatic
    fun generate(context: Context, name: String): Bitmap {
        val initials = name.trim().split(Regex("\\s+"))
            .filter { it.isNotEmpty() && it != "null" }
            .take(2)
            .joinToString("") { it.substring(0, 1).uppercase() }
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = colorForName(initials)
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = SIZE * 0.4f * context.resources.configuration.fontScale
        canvas.drawText(initials, SIZE / 2f, SIZE / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }
}
