/*
 * Shows a centred, full-width black progress spinner as a lazy-list item while loading, and emits
 * nothing otherwise.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.daltedex.stepup.R

@Composable
internal fun LazyItemScope.LoadingIndicator(isLoading: Boolean) {
    // When isLoading is false nothing is composed, so the item takes no space in the list.
    if (isLoading) {
        Row(
            modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.black)
            )
        }
    }
}
