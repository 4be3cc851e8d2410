/*
 * Renders the first-run goal screen as a Compose content function, with kind picking the branch.
 * Kind 1 wraps the content in ThemedContent and re-enters this class with kind 3. Kind 3 lays out
 * a title, the activity's goal picker, a subtitle, the average-steps view and a continue button
 * inside a full-screen box padded for the system bars. Kinds 0 and 2 hand off to the activity's
 * showThemedContent, and any other kind draws only the average-steps view; goal is passed through
 * unchanged in every branch.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.FirstRunGoalActivity
import com.daltedex.stepup.activities.ui.theme.ThemedContent

class FirstRunGoalContent(
    val activity: FirstRunGoalActivity,
    val goal: Double,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Takes an extra Int in third position and discards it, so a four-argument call builds the
     * same instance as the primary constructor with activity, goal and kind.
     */
    constructor(
        activity: FirstRunGoalActivity,
        goal: Double,
        ignored: Int,
        kind: Int,
    ) : this(activity, goal, kind)

    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when(kind) {
            0 -> {
                activity.showThemedContent(goal)
            }
            // Builds a second instance with kind 3 and invokes it on the current composer with a
            // changed mask of 0, so the layout in the kind 3 branch is drawn under the theme set
            // up by ThemedContent.
            1 -> ThemedContent() {
                FirstRunGoalContent(kind = 3, activity = activity, goal = goal).invoke(currentComposer, 0)
            }
            2 -> {
                activity.showThemedContent(goal)
            }
            3 -> {
                // Fills the screen with the primary background and then pads by the union of
                // status-bar and navigation-bar insets; because the background comes before the
                // padding, the color still reaches under both bars while the content sits clear of
                // them.
                Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = colorResource(id = R.color.primary_background),
                        RectangleShape
                    )
                    .padding(WindowInsets.statusBars.union(WindowInsets.navigationBars).asPaddingValues())) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Color.Unspecified lets the text take its color from the surrounding
                        // style instead of a fixed value.
                        Text(
                            textAlign = TextAlign.Center,
                            fontSize = TextUnit(20.0f, TextUnitType.Sp),
                            text = stringResource(id = R.string.goal_title),
                            color = Color.Unspecified,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Dp(20.0f))
                        )
                        // The activity draws the picker itself; this call only supplies full width
                        // and a 32 dp gap below the title.
                        activity.showGoalPicker(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Dp(32.0f)))
                        Text(
                            textAlign = TextAlign.Center,
                            fontSize = TextUnit(16.0f, TextUnitType.Sp),
                            text = stringResource(id = R.string.goal_subtitle),
                            color = Color.Unspecified,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 32.dp,
                                    end = 16.dp
                                )
                                .fillMaxWidth()
                        )
                        // Receives the same goal this instance was built with, so the figure shown
                        // matches what the other branches pass to the activity.
                        activity.showAverageSteps(goal = goal)

                        activity.showContinueButton(count = 0)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 3 shows just the average-steps view, without the title,
                // picker or button around it.
                activity.showAverageSteps(goal = goal)
            }
        }
    }
}
