/*
 * Renders a full-screen message view from a MessagingState: a centered icon, an optional centered
 * black message and an optional blue button, packed into one vertical chain in a ConstraintLayout.
 * The button appears only when both its title and action are set. That same check decides whether
 * the chain has two or three members and where the message's bottom edge links.
 */
package com.daltedex.stepup.base.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.R

@Composable
fun MessagingContainer(state: MessagingState) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(1f)
            .padding(16.dp),
        content = {
            val (icon, text, button) = createRefs()

            val isButtonShown = state.buttonTitle != null && state.buttonAction != null

            if (isButtonShown) {
                // A packed chain keeps icon, message and button together as one group, centered
                // vertically in the padded area, instead of spreading them apart.
                createVerticalChain(icon, text, button, chainStyle = ChainStyle.Packed)
            } else {
                // Without a button the chain holds only the icon and the message, so that pair is
                // centered on its own.
                createVerticalChain(icon, text, chainStyle = ChainStyle.Packed)
            }

            Image(
                painter = painterResource(state.icon),
                modifier = Modifier
                    .size(state.iconSize.dp)
                    .constrainAs(icon) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // Linking the icon's bottom to the message's top places the icon above the
                        // message in the chain, while the start and end links center it
                        // horizontally.
                        bottom.linkTo(text.top)
                    },
                contentDescription = null
            )
            if (state.message.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .constrainAs(text) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            // The bottom target has to match the chain: it is the button's top
                            // when the button is shown, and otherwise the parent's bottom.
                            bottom.linkTo(if (isButtonShown) button.top else parent.bottom)
                        }
                        .padding(top = 16.dp),
                    text = state.message,
                    color = colorResource(R.color.black),
                    textAlign = TextAlign.Center
                )
            }
            if (state.buttonTitle != null && state.buttonAction != null) {
                Button(
                    onClick = state.buttonAction!!,
                    modifier = Modifier
                        .constrainAs(button) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(text.bottom)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(top = 16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.blue),
                    ),
                ) {
                    Text(
                        text = state.buttonTitle!!
                    )
                }
            }
        }
    )
}
