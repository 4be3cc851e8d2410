/*
 * Renders a dialog body as one vertically scrolling column with an optional title, an optional
 * message, an optional custom content slot, and then a stack of full-width buttons.
 * DialogContentFixedWidth supplies a rounded shape and a width-capped modifier to DialogContent.
 * DialogContent merges the single extra button into the button list and hands each button to
 * DialogButton. Each section's top and bottom spacing depends on which earlier sections are
 * present, so whichever section is first gets the 16dp top gap. Colors come from app color
 * resources and most sizes come from ComposeAlertDialogDefaults.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R

val selectedIndex = 0

private val cancelButton = DialogContentButtonVo("Cancel", {})

@Composable
fun DialogContent(
    title: String?,
    message: String?,
    buttons: List<DialogContentButtonVo>,
    button: DialogContentButtonVo?,
    shape: CornerBasedShape,
    modifier: Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    // A title or message that is null, empty or whitespace-only counts as absent, so nothing is
    // drawn for it and the spacing rules below treat it as missing.
    val hasTitle = !title.isNullOrBlank()
    val hasMessage = !message.isNullOrBlank()
    // The extra button comes first, followed by the given buttons
    val buttons = if (button == null) {
        buttons
    } else {
        // With button = A and buttons = [B, C], a new list [A, B, C] is built and the caller's
        // list is left as it is. This local value shadows the parameter for the rest of the
        // function.
        listOf(button) + buttons
    }

    // Background and border come before verticalScroll, so they frame the whole dialog. The
    // padding comes after it, so it sits inside the scrolled content. There is no top padding here
    // because each first section adds its own 16dp.
    Column(
        modifier = modifier
            .semantics {
                // Accessibility services announce the title when there is one, otherwise the
                // message, and an empty string if neither is present.
                paneTitle = if (hasTitle) title.orEmpty() else message.orEmpty()
            }
            .background(
                colorResource(R.color.brutal_success_foreground),
                shape = shape
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.brutal_line),
                shape = shape
            )
            .verticalScroll(rememberScrollState(), true)
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = ComposeAlertDialogDefaults.dialogEdgePadding.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        if (hasTitle) {
            // A title followed by a message is bold and gets titleSpacing below it. A title on its
            // own is normal weight and gets titleOnlySpacing below it.
            Text(
                text = title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp)
                    .padding(
                        top = 16.dp,
                        bottom = when (hasMessage) {
                            true -> ComposeAlertDialogDefaults.titleSpacing.dp
                            false -> ComposeAlertDialogDefaults.titleOnlySpacing.dp
                        }
                    ),
                color = colorResource(R.color.brutal_ink),
                fontWeight = when (!hasMessage) {
                    true -> FontWeight.Normal
                    false -> FontWeight.Bold
                },
                textAlign = TextAlign.Center,
                style = ComposeAlertDialogDefaults.titleTextStyle
            )
        }

        // With a title, the message sits flush under it, since the title already supplied the gap,
        // and uses the secondary ink color and messageTextStyle. Without a title, the message
        // takes the title's place: 16dp top padding, primary ink and titleTextStyle.
        if (hasMessage) {
            // Message
            Text(
                text = message ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp)
                    .padding(
                        top = when (hasTitle) {
                            true -> 0.dp
                            false -> 16.dp
                        },
                        bottom = ComposeAlertDialogDefaults.messageSpacing.dp
                    ),
                color = when (hasTitle) {
                    true -> colorResource(R.color.brutal_ink_secondary)
                    false -> colorResource(R.color.brutal_ink)
                },
                textAlign = TextAlign.Center,
                style = when (hasTitle) {
                    true -> ComposeAlertDialogDefaults.messageTextStyle
                    false -> ComposeAlertDialogDefaults.titleTextStyle
                },
            )
        }

        // Content
        if (content != null) {
            // Content gets the 16dp top gap only when neither title nor message is shown. Its
            // bottom padding uses iconSize as the space before the buttons.
            Box(
                modifier = Modifier
                    .padding(
                        top = when (!hasTitle && !hasMessage) {
                            true -> 16.dp
                            false -> 0.dp
                        },
                        bottom = ComposeAlertDialogDefaults.iconSize.dp
                    ), contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }


        // The buttons get the 16dp top gap only when nothing at all is drawn above them. An empty
        // button list draws nothing here.
        BoxWithConstraints(
            modifier = Modifier
                .padding(
                    top = when (!hasTitle && !hasMessage && content == null) {
                        true -> 16.dp
                        false -> 0.dp
                    }
                )
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(ComposeAlertDialogDefaults.buttonSpacing.dp)) {
                buttons.forEach { button ->
                    DialogButton(
                        button = button,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}

/**
 * The disabled container color is set to the enabled one, so a disabled button keeps its
 * background and differs only in its default disabled content styling and in ignoring clicks.
 */
@Composable
fun DialogButton(
    button: DialogContentButtonVo,
    modifier: Modifier
) {
    val containerColor = colorResource(button.colorRes)
    androidx.compose.material3.Button(
        onClick = button.onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(
                min = ComposeAlertDialogDefaults.buttonMinHeight.dp
            ),
        enabled = button.enabled,
        shape = ComposeAlertDialogDefaults.dialogShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = containerColor
        ),
        contentPadding = PaddingValues(
            horizontal = ComposeAlertDialogDefaults.dialogTopPadding.dp,
            vertical = ComposeAlertDialogDefaults.dialogBottomPadding.dp
        )
    ) {
        Text(
            button.text
        )
    }
}

/**
 * Worked example: on a 400dp-wide window, 400 − 32 = 368dp remains after the 16dp side padding,
 * which the cap reduces to 320dp. On a 300dp window the dialog is 268dp wide.
 */
@Composable
fun DialogContentFixedWidth(
    title: String?,
    message: String?,
    buttons: List<DialogContentButtonVo>,
    button: DialogContentButtonVo?,
    content: (@Composable () -> Unit)? = null,
) {
    // The extra button, when given, is always the first button. The 16dp outer padding
    // is applied before the 320dp cap. The final fillMaxWidth makes the dialog take the full
    // capped width rather than wrapping its content.
    DialogContent(
        title = title,
        message = message,
        buttons = buttons,
        button = button,
        shape = RoundedCornerShape(31.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 16.dp)
            .wrapContentHeight()
            .widthIn(max = 320.dp)
            .fillMaxWidth(),
        content = content
    )
}
