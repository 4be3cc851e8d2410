/*
 * Shows one person's picture full screen under a titled scaffold, with the name and id passed in
 * as Intent extras. Callers build the launch Intent with getIntent. onCreate sets the Compose
 * content and then passes the starting intent to onNewIntent, so the first launch and later
 * intents take the same path. onNewIntent stores the id, replaces the view model's state with the
 * name and no image, then calls fetchImage. Content collects the view model's StateFlow, so each
 * update redraws the title and the image.
 */
package com.daltedex.stepup.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PictureActivity : BaseActivity() {

    @Composable
    private fun Content(){
        // collectAsState subscribes to the StateFlow, so each new ProfileState given to update
        // triggers recomposition.
        val profileState = profileViewModel.uiState.collectAsState()
        AppTheme(false) {
            // The fallback applies only to a null name; onNewIntent turns a missing extra into an
            // empty string, so on that path the title is blank.
            Toolbar(title = profileState.value.name?:"Test User") {
                Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The Image call in let returns Unit, which is non-null, so the launcher
                    // drawable after the elvis is drawn only when image is null.
                    profileState.value.image?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = profileState.value.name,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    }?:Image(
                        painter = painterResource(id = R.drawable.ic_launcher),
                        contentDescription = profileState.value.name,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }

    /** The screen under the app toolbar that shows the title. */
    @Composable
    private fun Toolbar(title: String, content: @Composable () -> Unit) {
        AppScaffold(title = title, content = content)
    }

    @Preview()
    @Composable
    private fun DefaultPreview(){
        Content()
    }

    private var profileViewModel = ProfileViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Content() }
        // Handles the launch intent with the same code that handles any later intent.
        onNewIntent(intent)
    }

    private var userId : String? = null
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // userId becomes null when the extra is absent.
        userId = intent.getStringExtra(EXTRA_USER_ID)
        val name = intent.getStringExtra(EXTRA_USER_NAME) ?: ""

        // Replaces the whole state, so any bitmap shown before is dropped.
        profileViewModel.update(ProfileState(name, null))
        fetchImage()
    }

    private fun fetchImage(){
        //TODO
    }

    /**
     * Setting these var fields in place keeps the same instance, which the StateFlow does not emit
     * again; changes must pass a new instance to update.
     */
    data class ProfileState(
        var name: String? = null,
        var image: Bitmap? = null
    )

    class ProfileViewModel(): ViewModel(){
        private val _uiState = MutableStateFlow(ProfileState())
        val uiState: StateFlow<ProfileState> = _uiState.asStateFlow()
        fun update(profileState : ProfileState){
            // StateFlow skips a value equal to the current one, so updating with an equal
            // ProfileState causes no recomposition.
            _uiState.value = profileState
        }
    }

    companion object {
        /**
         * Both keys are private, so getIntent is the only way to build an intent that onNewIntent
         * can read.
         */
        private const val EXTRA_USER_NAME = "PictureActivity_extra_name"
        private const val EXTRA_USER_ID = "PictureActivity_extra_id"

        @JvmStatic
        fun getIntent(context: Context, friendId: String, name: String): Intent {
            val intent = Intent(context, PictureActivity::class.java)
            intent.putExtra(EXTRA_USER_NAME, name)
            intent.putExtra(EXTRA_USER_ID, friendId)
            return intent
        }
    }
}
