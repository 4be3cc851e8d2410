/*
 * Draws one row of the reacted-users list for a lazy-list index: the avatar, a name column and, at
 * the end, the emoji the user reacted with. The current user is shown under youLabel with an extra
 * subtitle line. Only that row is tappable, and a tap runs onClick.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.ProfileAvatar
import com.daltedex.stepup.fragments.chatuimodel.ReactionUserDetails

class ReactionItemsContentLambda(
    val items: List<ReactionUserDetails>,
    val youLabel: String,
    val onClick: Function0<Unit>,
) {
    @Composable
    fun invoke(
        p0: LazyItemScope?,
        p1: Int,
    ) {
        // The index must be valid for items, so the caller has to size its list from items or from
        // a list of the same length.
        val user = items[p1]
        val displayName = if (user.isCurrentUser) youLabel else user.displayName
        // This is non-null only for the current user, which is what gives that row alone a second
        // line.
        val subtitle = if (user.isCurrentUser) stringResource(R.string.add_reaction) else null

        // Only the current user's own row reacts to taps.
        Surface(
            modifier =
                Modifier.fillMaxWidth()
                    .then(
                        if (user.isCurrentUser) {
                            // The tap passes no user or index to onClick; the callback only learns
                            // that the current user's row was tapped.
                            Modifier.clickable(
                                onClick = onClick,
                            )
                        } else {
                            // The empty Modifier leaves the chain unchanged, so the other rows get
                            // no click handling or ripple.
                            Modifier
                        },
                    ),
        ) {
            // The background comes before the padding, so the surface colour also fills the padded
            // area around the content.
            Row(
                modifier =
                    Modifier.background(colorResource(R.color.app_surface))
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The picture URL is passed as name and the shown name as initials, so the current
                // user's initials come from youLabel.
                ProfileAvatar(
                    name = user.profilePictureUrl,
                    initials = displayName,
                    size = 40f,
                    modifier = Modifier,
                )
                // weight(1f) gives the column all the width left after the avatar and the emoji,
                // which pushes the emoji to the row's end.
                Column(
                    modifier =
                        Modifier.weight(1f)
                            .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = displayName,
                        color = colorResource(R.color.app_text_primary),
                        fontSize = 16.sp,
                    )
                    subtitle?.let {
                        Text(
                            text = subtitle,
                            color = colorResource(R.color.app_text_secondary),
                            fontSize = 12.sp,
                        )
                    }
                }
                Text(
                    text = user.emoji,
                    fontSize = 20.sp,
                )
            }
        }
    }
}
