/*
 * Compose screen with two text fields and a save button, backed by three observable state fields
 * so that typing and saving redraw it. On create, the current name is loaded from the server into
 * the fields. Saving sends the trimmed names and stores them locally only after the server accepts
 * them, then confirms with a toast and closes.
 */
package com.daltedex.stepup.activities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.EditProfileNameInfo
import com.daltedex.stepup.utlities.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Edits the user's first and last name on the server. Opened from settings, and with
 * "require_profile_update" after a sign-in whose profile has no name yet.
 */
class EditProfileActivity : SecondaryActivity() {

    /**
     * These are Compose state, so writes from the fields' callbacks and from the coroutines'
     * main-thread blocks recompose the screen.
     */
    private var firstName by mutableStateOf("")
    private var lastName by mutableStateOf("")
    private var isSaving by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold(stringResource(R.string.profile_edit_info_button), { finish() }) {
                Column(Modifier.padding(16.dp)) {
                    OutlinedTextField(firstName, { firstName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.first_name)) })
                    OutlinedTextField(lastName, { lastName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.last_name)) })
                    // Saving needs a non-blank first name and no save already running; the last
                    // name may stay empty.
                    Button({ saveProfile() }, Modifier.fillMaxWidth().padding(top = 16.dp), enabled = !isSaving && firstName.isNotBlank()) {
                        Text(stringResource(R.string.save))
                    }
                }
            }
        }
        fetchProfileDetailsFromServer()
    }

    fun fetchProfileDetailsFromServer() {
        lifecycleScope.launchIO({
            val details = NetworkModule.stepUpEndPoints.getProfileDetails()
            withContext(Dispatchers.Main) {
                // A missing name from the server leaves the field empty rather than showing null.
                firstName = details.firstName.orEmpty()
                lastName = details.lastName.orEmpty()
            }
        }, { logError(LoggingTag.APP, it, "EditProfile:fetchProfileDetails ${it.message}") })
    }

    private fun saveProfile() {
        // This is set before the request starts, which disables the button so a second tap cannot
        // send the names again.
        isSaving = true
        val name = EditProfileNameInfo(firstName.trim(), lastName.trim())
        lifecycleScope.launchIO({
            val response = NetworkModule.stepUpEndPoints.updateProfileName(name)
            // A non-2xx reply throws here with its status, for example "HTTP 500", so setUserName
            // below is not reached and the local name stays unchanged.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            UserData.setUserName(name.firstName, name.lastName)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@EditProfileActivity, R.string.edit_profile_toast_success, Toast.LENGTH_SHORT).show()
                finish()
            }
        }, {
            logError(LoggingTag.APP, it, "EditProfile:updateProfileName ${it.message}")
            withContext(Dispatchers.Main) {
                // Clearing the flag enables the button again, so the user can retry with the names
                // still in the fields.
                isSaving = false
                Toast.makeText(this@EditProfileActivity, R.string.edit_profile_error_title, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
