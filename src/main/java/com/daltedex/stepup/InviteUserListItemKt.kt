package com.daltedex.stepup

import android.util.Log
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.daltedex.stepup.activities.ui.theme.ThemedContent

@Composable
fun InviteUserListItem(
    listOfUserIDsToInvite: ArrayList<String>?,
    name: String?,
    clickListener: (String?) -> Unit
)
{
    val context = LocalContext.current
    ThemedContent {
        // The list is changed in place with no duplicate check. A null name is not added, but
        // clickListener still gets null.
        Button(onClick = {
            name?.let { listOfUserIDsToInvite?.add(it) }
            clickListener(name)
            Log.i("Step_Up_Tag", "I've added $name to list")
        }) {
            Text(text = name.orEmpty())
        }
    }
}
