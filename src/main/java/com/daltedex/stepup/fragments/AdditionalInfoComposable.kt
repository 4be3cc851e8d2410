/*
 * Builds a row from up to four optional parts (icon, title, formatted count, subtitle), each
 * wrapped as its own composable lambda and passed in order to SeparatedRow together with a
 * CenterDotSeparator composable. A supplied color tints every part; without one, the white color
 * resource is used.
 */
package com.daltedex.stepup.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.SeparatedRow

import com.daltedex.stepup.base.adapters.ui.CenterDotSeparator
import com.daltedex.stepup.utlities.AppUtils

@Composable
fun AdditionalInfoRow(
    iconRes: Int?,
    title: String?,
    count: Int?,
    onClick: () -> Unit,
    color: Color ? = null,
    subtitle: String? = null
){

    val textStyle = TextStyle(
        color = color ?: colorResource(id = R.color.white),
        fontSize = 16.sp,
    )

    // With a color the separator uses it at 60% alpha, otherwise the grey resource at 40%.
    val separatorColor = color?.copy(alpha = .6f) ?: colorResource(id = R.color.grey).copy(alpha = .4f)

    val separator = @Composable {
        CenterDotSeparator(color = separatorColor)
    }

    // Entries go in fixed order (icon, title, count, subtitle), so an absent part leaves no gap in
    // the list.
    val contentList: MutableList<@Composable () -> Unit> = mutableListOf()

    // Only positive resource ids produce an entry
    iconRes?.let {
        if (it > 0) contentList.add {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(16.dp).clickable { onClick.invoke() },
                tint = textStyle.color,
            )
        }
    }

    if(!title.isNullOrBlank()){
        contentList.add { Text(text = title, modifier = Modifier.padding(horizontal = 2.dp), style = textStyle) }
    }

    // Only null is skipped; a count of zero still produces an entry.
    count?.let {
        contentList.add { Text(text = AppUtils.formatIntString(it), modifier = Modifier.padding(horizontal = 2.dp), style = textStyle) }
    }

    if(!subtitle.isNullOrBlank()){
        contentList.add { Text(text = subtitle, modifier = Modifier.padding(horizontal = 2.dp), style = textStyle) }
    }

    SeparatedRow(
        separator = separator,
        items = contentList,
    )
}
