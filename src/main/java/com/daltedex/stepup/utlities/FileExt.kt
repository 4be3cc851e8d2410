/*
 * Builds a content Uri for a file through FileProvider, with the authority packageName plus
 * ".provider".
 */
package com.daltedex.stepup.utlities

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun getFileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
