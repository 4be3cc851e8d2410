/*
 * Builds a 120dp QR code bitmap for the invite link, with a logo drawn over its centre, and shows
 * it as an Image. The bitmap is built once per distinct link inside remember. A blank link or any
 * failure while encoding gives null, and then nothing is drawn. Error correction level H lets
 * scanners still read the code even though the logo covers its middle.
 */
package com.daltedex.stepup.activities.invitation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.graphics.scale
import androidx.core.graphics.set
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

@Composable
fun InviteQrCode(link: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val density = LocalDensity.current

    val bitmap = remember(link) {
        if (link.isNotBlank()) {
            val sizeDp = 120f
            // Converts to pixels for the current density. At density 2.0 this is 240 px, so both
            // the bit matrix and the bitmap are 240 by 240.
            val sizePx = with(density) { sizeDp.dp.roundToPx() }
            // decodeResource returns null if the resource cannot be decoded, and the code is then
            // drawn without a logo.
            val logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.host)
            try {
                // MARGIN 1 keeps the quiet zone around the code narrow, leaving more of the 120dp
                // for modules.
                val hints = hashMapOf(
                    EncodeHintType.MARGIN to 1,
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H
                )

                // Only the encoded text carries the src parameter; the link in the UI state stays
                // unchanged.
                val updatedLink = "$link?src=androidQRcode"
                val qrWriter = QRCodeWriter()
                val bitMatrix = qrWriter.encode(
                    updatedLink,
                    BarcodeFormat.QR_CODE,
                    sizePx,
                    sizePx,
                    hints
                )
                val bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                // The encoder has already scaled the modules to sizePx, so each pixel copies one
                // matrix cell: a set bit becomes black, an unset bit white.
                for (x in 0 until sizePx) {
                    for (y in 0 until sizePx) {
                        bmp[x, y] =
                            if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }

                // Overlay the logo in the center of the code
                logoBitmap?.let { logo ->
                    val canvas = Canvas(bmp)
                    // The logo takes 20% of the side. For 240 px that is 48 px at offset (240 -
                    // 48) / 2 = 96, which centres it.
                    val logoSize = (sizePx.toFloat() * 0.2f).toInt()
                    val scaledLogo = logo.scale(logoSize, logoSize, true)
                    val offset = (sizePx - logoSize) / 2f
                    canvas.drawBitmap(scaledLogo, offset, offset, null)
                }

                bmp

            } catch (e: Exception) {
                // Any encoding or bitmap failure is recorded and turned into null, so the dialog
                // shows no code instead of crashing.
                recordException(LoggingTag.INVITE, e, "Exception in creating QR Code", true, null)
                null
            }
        } else null
    }

    // The size matches sizeDp, so the bitmap is shown at its own pixel size without rescaling.
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = "Invite QR code",
            modifier = modifier.size(120.0.dp)
        )
    }
}
