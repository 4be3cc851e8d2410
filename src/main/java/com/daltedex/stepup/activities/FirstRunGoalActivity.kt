/*
 * Lets a first-run user choose a daily step goal, seeded from the "AVG_STEPS" intent extra, and
 * then hands off to MainActivity. onCreate opens MainActivity when the stored
 * "GOAL_BUTTON_CLICKED" flag is set. Otherwise it seeds the view model's goal once and composes
 * the screen: an optional average-steps line, a NumberPicker hosted through AndroidView whose
 * changes write straight into the view model, and a continue button. openMainActivity is also the
 * result callback of the notification launchers, and it forwards any tab extra this activity
 * received.
 */
package com.daltedex.stepup.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.NumberPicker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.BottomButton
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.permissions.NotificationLaunchers
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.createLocalizedContext

import kotlin.math.ceil
import unnamed.FirstRunGoalActivityCallback

class FirstRunGoalActivity : ComponentActivity() {
    val viewModel: FirstRunGoalActivityViewModel by viewModels()

    /**
     * Created in a property initializer, so registration happens while the activity is being
     * constructed; the result callback ignores the Boolean it receives and opens MainActivity
     * whatever the outcome.
     */
    val notificationLaunchers: NotificationLaunchers =
        with(AppPermissionManager) { this@FirstRunGoalActivity.registerNotificationLaunchers { _: Boolean -> openMainActivity() } }
    val notificationPermissionLauncher = notificationLaunchers.permissionLauncher

    companion object {
        const val constantZero = 0
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(createLocalizedContext(newBase))
    }

    @Composable
    fun showGoalPicker(modifier: Modifier) {
        // 49 goals from 1000 to 25000 in steps of 500; the picker works in indexes 0..48 and shows
        // these values as its labels.
        val goalRange = 1000..25000 step 500
        // Goals seeded in onCreate are multiples of 500 between 5000 and 25000, so they are found
        // here; 7500 gives index 13.
        val indexOfGoal = goalRange.indexOf(viewModel.stepGoal)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AndroidView(
                factory = { context ->
                    NumberPicker(context).apply {
                        minValue = 0
                        maxValue = goalRange.count() - 1
                        displayedValues = goalRange.map { it.toString() }.toTypedArray()
                        // Set only inside factory, which runs when the view is first created, so
                        // recomposition does not move the wheel back.
                        value = indexOfGoal
                        // Maps the chosen index back to a goal, for example index 8 becomes 5000,
                        // and stores it in the view model so it outlives configuration changes.
                        setOnValueChangedListener { _, _, newIndex ->
                            viewModel.stepGoal = goalRange.elementAt(newIndex)
                        }
                    }
                },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }

    @Composable
    fun showThemedContent(avgStepCount: Double) {
        AppTheme(darkTheme = false) {
            Column(modifier = Modifier.fillMaxSize()) {
                showAverageSteps(avgStepCount)
                showGoalPicker(Modifier.fillMaxWidth())
            }
            showContinueButton()
        }
    }

    @Composable
    fun showAverageSteps(avgStepCount: Double) {
        // A missing extra defaults to 0.0, which hides this line; a value such as 7234.9 is
        // truncated to 7234 before formatting.
        if (avgStepCount > 0) {
            Text(
                text = stringResource(
                    id = R.string.previous_average_steps_in_first_run,
                    AppUtils.formatIntString(avgStepCount.toInt())
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    fun showContinueButton() {
        Box(modifier = Modifier.fillMaxSize()) {
            // Spans 90% of the width at the bottom centre, raised by BottomButton.bottomButtonSize
            // dp.
            val buttonTextModifier = Modifier
                .fillMaxWidth(0.9f)
                .align(BottomButton.bottomCenterAlignment)
                .padding(bottom = BottomButton.bottomButtonSize.dp)
            val buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White
            )

            // The click is delegated to FirstRunGoalActivityCallback, built with this activity and
            // the argument 2.
            val onClick: () -> Unit = { FirstRunGoalActivityCallback(this@FirstRunGoalActivity, 2).invoke() }

            Button(
                onClick = onClick,
                modifier = buttonTextModifier,
                colors = buttonColors,
            ) {
                Text(
                    text = stringResource(id = R.string.continue_button).uppercase()
                )
            }
        }
    }

    fun openMainActivity() {
        // Read from the intent that started this screen, before the local intent below shadows the
        // property.
        val tab = intent.getStringExtra(MainActivity.TAB_EXTRA)
        val intent = Intent(this@FirstRunGoalActivity, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
            // forward with the activities above it cleared, and it receives this intent in
            // onNewIntent instead of being recreated.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            if (tab != null) {
                putExtra(MainActivity.TAB_EXTRA, tab)
            }
        }
        startActivity(intent)
        // Finishing removes this screen, so back from MainActivity does not return to the goal
        // picker.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        if (AppModule.sharedPreferencesWrapper.getBoolean("GOAL_BUTTON_CLICKED")) openMainActivity()

        val avgSteps = intent.getDoubleExtra("AVG_STEPS", 0.0)
        // The view model survives configuration changes, so this guard keeps a goal already picked
        // from being reseeded on rotation.
        if (!viewModel.goalInitialized) {
            // Average rounded up to the next 500 steps, kept within 5000..25000
            viewModel.stepGoal = when {
                // A missing average or 4200 gives 5000, 30000 gives 25000, and 12001 gives
                // ceil(24.002) × 500 = 12500.
                avgSteps == 0.0 || avgSteps <= 5000.0 -> 5000
                avgSteps >= 25000.0 -> 25000
                else -> (ceil(avgSteps / 500.0) * 500.0).toInt()
            }
            viewModel.goalInitialized = true
        }
        setContent {
            showThemedContent(avgSteps)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first display.
        logToCrashlytics(LoggingTag.APP, "Screen - First Run Goal")
    }
}
