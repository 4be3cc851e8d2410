/*
 * Lays out a full-width row of recap actions: when shareCount is positive, three 56dp rounded
 * tiles (two drawable images and a white share icon) come first, each wired to its own callback,
 * followed by a main button that fills the remaining width. The main button's click goes to
 * onNextClick when enabled is true and to onFallbackClick otherwise, so it stays clickable in both
 * states, and the same flag is passed to its content.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

import unnamed.ShareNextButtonContent

@Composable
internal fun ShareNextButton(
  shareCount: Int,
  onFirstClick: () -> Unit,
  onSecondClick: () -> Unit,
  onShareClick: () -> Unit,
  enabled: Boolean,
  onNextClick: () -> Unit,
  onFallbackClick: () -> Unit
) {
  // The two padding modifiers add up: the bottom gets 26dp (10 + 16), while the top and sides get
  // 16dp; children are spaced 16dp apart.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = 10.dp)
      .padding(horizontal = 16.dp, vertical = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // A count of zero or below hides all three tiles, so the main button alone takes the row's
    // full inner width.
    if (shareCount > 0) {
      Box(
        modifier = Modifier
          .size(56.dp)
          .background(RecapTheme.quaternaryColor, RoundedCornerShape(12.dp))
          .clickable(onClick = onFirstClick),
        contentAlignment = Alignment.Center
      ) {
        // With a null contentDescription, accessibility services get no label for this tile or the
        // two after it.
        Image(
          painter = painterResource(id = R.drawable.first),
          contentDescription = null,
          modifier = Modifier.size(28.dp)
        )
      }

      Box(
        modifier = Modifier
          .size(56.dp)
          .background(RecapTheme.quaternaryColor, RoundedCornerShape(12.dp))
          .clickable(onClick = onSecondClick),
        contentAlignment = Alignment.Center
      ) {
        Image(
          painter = painterResource(id = R.drawable.second),
          contentDescription = null,
          modifier = Modifier.size(28.dp)
        )
      }

      Box(
        modifier = Modifier
          .size(56.dp)
          .background(RecapTheme.quaternaryColor, RoundedCornerShape(12.dp))
          .clickable(onClick = onShareClick),
        contentAlignment = Alignment.Center
      ) {
        Icon(
          imageVector = Icons.Filled.Share,
          contentDescription = null,
          modifier = Modifier.size(28.dp),
          tint = Color.White
        )
      }
    }

    // Keyed on all three inputs, so a changed flag or a new lambda picks the target again;
    // Button's own enabled parameter is never set, which keeps it tappable even when enabled is
    // false.
    val onClick = remember(enabled, onNextClick, onFallbackClick) {
      when (enabled) { true -> onNextClick else -> onFallbackClick }
    }

    // weight(1f) takes whatever the tiles and spacing leave; on a 360dp-wide row that is 360 - 32
    // padding - 3×56 tiles - 3×16 gaps = 112dp.
    Button(
      modifier = Modifier
        .weight(1f)
        .height(56.dp),
      colors = ButtonDefaults.buttonColors(
        containerColor = RecapTheme.quaternaryColor
      ),
      onClick = onClick,
      shape = RoundedCornerShape(12.dp),
      contentPadding = PaddingValues(horizontal = 4.dp)
    ) { ShareNextButtonContent(enabled = enabled) }
  }
}
