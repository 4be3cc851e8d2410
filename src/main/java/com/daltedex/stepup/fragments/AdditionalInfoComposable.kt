package com.daltedex.stepup.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.SeparatedRow

import unnamed.ComposeLambdaDispatcher
import unnamed.CenterDotSeparatorComposable
import unnamed.ScreenContentLambda
import unnamed.StyledTextComposable

@Composable
fun AdditionalInfoRow(
    iconRes: Int?,
    title: String?,
    count: Int?,
    onClick: () -> Unit,
    color: Color ? = null,
    subtitle: String? = null
){

    // A null color falls back to the white resource for every entry.
    val textStyle = TextStyle(
        color = color ?: colorResource(id = R.color.white),
        fontSize = 16.sp,
    )

    // The dots reuse a caller color at 60% alpha; otherwise they are grey at 40%.
    val separatorColor = color?.copy(alpha = .6f) ?: colorResource(id = R.color.grey).copy(alpha = .4f)

    val separator = @Composable {
        CenterDotSeparatorComposable(color = separatorColor)
    }

    // Entries are added in display order: icon, title, count, subtitle. Null or blank values add
    // nothing, so the list can be empty.
    val contentList: MutableList<@Composable () -> Unit> = mutableListOf()

    // Only positive resource ids produce an entry
    iconRes?.let {
        if (it > 0) contentList.add { ScreenContentLambda(
            icon = it,
            textStyle = textStyle,
            onClick = {
                onClick.invoke()
            },
        ) }
    }

    if(!title.isNullOrBlank()){
        contentList.add { StyledTextComposable(
            text = title,
            textStyle = textStyle,
        ) }
    }

    // Only null skips the count; zero and negative numbers are still shown.
    count?.let { contentList.add { ComposeLambdaDispatcher(number = it, textStyle = textStyle) } }

    if(!subtitle.isNullOrBlank()){
        contentList.add { StyledTextComposable(
            text = subtitle,
            textStyle = textStyle,
        ) }
    }

    SeparatedRow(
        null,
        row = separator,
        contentList = contentList,
    )
}
