/*
 * Renders the messaging settings page: one row with a label and a switch for allowing new message
 * requests, then an explanatory text. The screen is stateless. The switch shows
 * uiState.allowRequests and only reports taps through onCheckedChange, so the caller must supply
 * updated state for it to move. The scaffold variant wraps the screen in the app's top-level
 * scaffold with a title and a back action.
 */
package com.daltedex.stepup.activities.messagingsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold

@Composable
fun MessagingSettingsScreen(
  uiState: MessagingSettingsUiState,
  onCheckedChange: (Boolean) -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxSize().background(colorResource(2131099678), RectangleShape)
  ) {
    // Leaves a 16dp gap above the settings row.
    Spacer(Modifier.height(16.dp))

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(2131099677), RectangleShape)
        .padding(horizontal = 16.dp, vertical = 12.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) lets the label fill the leftover width, so the switch stays at the row's end.
      Text(
        text = stringResource(R.string.allow_new_message_requests),
        color = colorResource(2131099681),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.weight(1f),
      )
      // Disabled while uiState.isLoading is true, so taps are ignored during loading.
      Switch(
        checked = uiState.allowRequests,
        onCheckedChange = onCheckedChange,
        enabled = !uiState.isLoading,
      )
    }

    Text(
      text = stringResource(R.string.message_requests_description),
      color = colorResource(2131099682),
      fontSize = 13.sp,
      modifier = Modifier.padding(
        start = 16.dp,
        end = 16.dp,
        top = 8.dp,
        bottom = 16.dp,
      ),
    )
  }
}

@Composable
fun MessagingSettingsScaffold(
  uiState: MessagingSettingsUiState,
  onCheckedChange: (Boolean) -> Unit,
  onBack: () -> Unit,
) {
  // onBack is handed to the scaffold's onClick, and the screen itself goes in as content.
  AppScaffold(
    title = stringResource(R.string.messaging_settings),
    onClick = onBack,
    content = { MessagingSettingsScreen(uiState, onCheckedChange) },
  )
}
