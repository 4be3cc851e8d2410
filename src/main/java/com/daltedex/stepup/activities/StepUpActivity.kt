package com.daltedex.stepup.activities

import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.rememberNavController
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.utlities.createLocalizedContext

class StepUpActivity : AppCompatActivity() {

    // Navigation start destination, taken from the launching intent so a screen can be opened directly.
    private var startDestination = "email_login"

    override fun attachBaseContext(newBase: Context) {
        // This is so we can choose the language for the app.
        super.attachBaseContext(createLocalizedContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Falls back to the login route when the intent is null or has no start_destination extra.
        startDestination = intent?.getStringExtra("start_destination") ?: "email_login"

        setContent {
            AppTheme(false) {
                ThemedContent {
                    StepUpNavHost(rememberNavController(), startDestination)
                }
            }
        }
    }

    // If new intent comes to the activity
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)

        // Only the stored value changes. Content set in onCreate is not rebuilt, so the new value
        // shows up in the next onResume log.
        startDestination = intent.getStringExtra("start_destination") ?: "email_login"
    }

    // Logs on which screen the user went on.
    override fun onResume() {
        super.onResume()
        logToCrashlytics(LoggingTag.APP, "Screen - $startDestination")
    }

    companion object {

        /**
         * The extra key must match the key that onCreate and onNewIntent read.
         */
        fun createIntent(context: Context, startDestination: String): Intent {
            return Intent(context, StepUpActivity::class.java)
                .putExtra("start_destination", startDestination)
        }

        /** The same intent as [createIntent], under the name the login prompt's e-mail choice calls. */
        fun newIntent(context: Context, startDestination: String): Intent = createIntent(context, startDestination)

        const val NO_FLAGS = 0
    }
}
