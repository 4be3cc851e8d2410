/*
 * Draws a 56dp white bottom bar with one equally weighted, clickable cell for each MainTab entry,
 * in declaration order. Each cell shows the tab's selected or unselected icon, tinted by whether
 * it is selected, and reports clicks through onTabClick; the selected tab is owned by the caller.
 * GROUPS shows dmBadgeCount, CLUBS shows groupBadgeCount and PROFILE shows an optional dot, each
 * overlaid near the top of the cell through BoxScope alignment.
 */
package com.daltedex.stepup.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

@Composable
fun BottomTabsBar(
    selectedTab: MainTab,
    dmBadgeCount: Int,
    groupBadgeCount: Int,
    showProfileDot: Boolean,
    onTabClick: (MainTab) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colorResource(R.color.white)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because the loop runs over entries, adding a MainTab value adds a cell automatically,
        // and tabs without a branch in the when below get only the icon.
        MainTab.entries.forEach { tab ->
            val isSelected = tab == selectedTab
            val tintColor = colorResource(
                if (isSelected) R.color.fontColor else R.color.fontColor_15
            )
            val iconRes = if (isSelected) tab.selectedIconRes else tab.unselectedIconRes

            // Each cell has weight 1f, so with N tabs every cell takes 1/N of the row width.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable { onTabClick(tab) },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(tintColor),
                )

                // Badges are emitted after the Image, so they are drawn on top of it inside the
                // Box.
                when (tab) {
                    MainTab.GROUPS -> TabBadge(dmBadgeCount)
                    // Same badge as GROUPS but placed 3dp further right.
                    MainTab.CLUBS -> TabBadgeInBox(groupBadgeCount)
                    MainTab.PROFILE -> if (showProfileDot) TabDot()
                    else -> {}
                }
            }
        }
    }
}

/**
 * Draws nothing for zero or negative counts and caps the label, so 150 shows "99+" and 7 shows
 * "7". The pill is centered at the top, then shifted 10dp right and 10dp down.
 */
@Composable
fun BoxScope.TabBadgeInBox(count: Int) {
    if (count <= 0) return
    val text = if (count > 99) "99+" else count.toString()
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(x = 10.dp, y = 10.dp)
            .clip(RoundedCornerShape(50))
            .background(colorResource(R.color.blueTextCancelColor5))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        color = colorResource(R.color.white_12),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Draws an 8dp circle with no count, placed like the badges but 2dp lower; the caller hides it by
 * not calling it.
 */
@Composable
fun BoxScope.TabDot() {
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(x = 10.dp, y = 12.dp)
            .size(8.dp)
            .clip(RoundedCornerShape(50))
            .background(colorResource(R.color.blueTextCancelColor5)),
    )
}

/**
 * Uses the same count rules and styling as TabBadgeInBox, but is shifted only 7dp to the right.
 */
@Composable
fun BoxScope.TabBadge(count: Int) {
    if (count <= 0) return
    val text = if (count > 99) "99+" else count.toString()
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(x = 7.dp, y = 10.dp)
            .clip(RoundedCornerShape(50))
            .background(colorResource(R.color.blueTextCancelColor5))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        color = colorResource(R.color.white_12),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
    )
}
