/*
 * Draws the screen for a profile that is blocked in either direction. BlockedStatsCompose fills
 * the available space with a gray panel that absorbs every touch. It centers an icon and a message
 * in that panel and, only when the current user did the blocking, adds a white footer that holds
 * UnblockContent. BlockedProfileUiState drives both parts: isBlockedByMe picks the message and
 * decides whether an unblock button exists, and isUnblocking sets the button's loading look. The
 * onUnblock callback is passed through unchanged, and no state is kept here.
 */
package com.daltedex.stepup.friends.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.AppDivider
import com.daltedex.stepup.base.compose.BrandLoadingButton

/**
 * Shows either an unblock prompt with a button or a plain notice that the other user has blocked
 * this one. The caller's modifier goes on whichever root is drawn.
 */
@Composable
fun UnblockContent(
    state: BlockedProfileUiState,
    onUnblock: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (state.isBlockedByMe) {
        Column(
            modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.unblock_user_message),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.CardGray2),
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
            )
            // Loading follows state.isUnblocking, so the busy display reflects the caller's state
            // rather than the click itself.
            BrandLoadingButton(
                label = stringResource(R.string.action_unblock),
                loading = state.isUnblocking,
                onClick = onUnblock,
                minHeight = 44f,
            )
        }
    } else {
        // Used for every block state other than BLOCKED_BY_ME, so no action is offered.
        Text(
            text = stringResource(R.string.dm_blockedby_message),
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 18.dp),
            color = colorResource(R.color.CardGray3),
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun IconMessage(text: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative with a null contentDescription, so only the text below it
        // describes the message.
        Icon(
            painter = painterResource(R.drawable.no_posts),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            tint = colorResource(R.color.Slate),
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 24.dp),
            color = colorResource(R.color.CardGray2),
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun BlockedStatsCompose(state: BlockedProfileUiState, onUnblock: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.Gray), RectangleShape)
            // Consumes every pointer event so touches don't reach the content underneath
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    // Runs for as long as the pointerInput coroutine lives. Because the key is
                    // Unit, the handler is never restarted by recomposition and stops only when
                    // the element leaves composition.
                    while (true) {
                        awaitPointerEvent(PointerEventPass.Main).changes
                            .forEach { it.consume() }
                    }
                }
            },
    ) {
        // This spacer and the one after the message take equal weight, so the leftover height is
        // split evenly and the message sits centered above any footer.
        Spacer(Modifier.weight(1f))
        IconMessage(
            text = stringResource(R.string.profile_blocked_no_statistics_text),
        )
        Spacer(Modifier.weight(1f))

        if (state.isBlockedByMe) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(colorResource(R.color.White), RectangleShape),
            ) {
                AppDivider()
                // Inside this footer isBlockedByMe is always true, so UnblockContent here always
                // shows its prompt and button branch.
                UnblockContent(
                    state = state,
                    onUnblock = onUnblock,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
