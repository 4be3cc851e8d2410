package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.activities.chat.group.SettingsSectionHeader
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.recap.sharing.SharingCheckerboardPattern
import com.daltedex.stepup.repositories.EmailLoginRepository

/**
 * Each variant expects its own argument types, and a wrong type makes a cast throw
 * ClassCastException. Any variant above 28 falls through to the same handling as 26 to 28.
 */
class SwitchableComposeLambda(val variant: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                // Measures the content wider by the padding on both sides, then reports the unpadded width.
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val paddingPx = with(scope) { 10.dp.roundToPx() }
                // With 10.dp at density 2, paddingPx is 20 and doublePadding is 40. The content
                // gets 40 px more room and the layout reports placeable.width minus 40.
                val doublePadding = paddingPx * 2
                // The content is measured wider than the incoming constraints allow, so it can
                // spill the padding past each edge.
                val placeable = measurable.measure(constraints.offset(doublePadding, 0))
                val height = placeable.height
                val width = placeable.width - doublePadding
                scope.layout(width, height, emptyMap(), SwitchablePaddedPlacementLambda(paddingPx, 1, placeable))
            }

            1 -> {
                // Measures the content taller by the padding on both sides, then reports the unpadded height.
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val paddingPx = with(scope) { 10.dp.roundToPx() }
                // With 10.dp at density 2, doublePadding is 40. The layout reports
                // placeable.height minus 40.
                val doublePadding = paddingPx * 2
                val placeable = measurable.measure(constraints.offset(0, doublePadding))
                val height = placeable.height - doublePadding
                val width = placeable.width
                scope.layout(width, height, emptyMap(), SwitchablePaddedPlacementLambda(paddingPx, 0, placeable))
            }

            2 -> {
                val scope = p1 as MeasureScope
                // The content is measured with the incoming constraints unchanged. The layout
                // takes the content's own size and exposes no alignment lines.
                val placeable = (p2 as Measurable).measure(p3 as Constraints)
                scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    SwitchableRulersLambda(7),
                    SwitchablePlaceableLambda(placeable, 1)
                )
            }

            3 -> {
                // The exception may be null here. A null code or message appears as "null" in the
                // text, so code 404 with "Not found" gives "404:Not found".
                val exception = p1 as Exception?
                val message = p2 as String?
                val code = p3 as Int?
                Result.failure(ErrorCode.Failed("$code:$message"), exception)
            }

            // In variants 4 to 24, p1 is the receiver scope, p2 must be the Composer and p3 the
            // Int change flags.
            4 -> runComposable(p1 as RowScope, p2, p3) {
            }

            5 -> runComposable(p1 as RowScope, p2, p3) {
            }

            6 -> runComposable(p1 as RowScope, p2, p3) {
                MaterialText(stringResource(2131887477), color = colorResource(2131100758))
            }

            7 -> runComposable(p1 as RowScope, p2, p3) {
                MaterialText(stringResource(2131887293), color = colorResource(2131100758))
            }

            8 -> runComposable(p1 as LazyItemScope, p2, p3) {
                Spacer(Modifier.height(16.dp))
            }

            9 -> runComposable(p1 as RowScope, p2, p3) {
                Text(stringResource(2131887294), color = colorResource(2131099681))
            }

            10 -> runComposable(p1 as LazyItemScope, p2, p3) {
                SettingsSectionHeader(stringResource(2131886566), Modifier.padding(top = 15.dp))
            }

            // Variants 11 to 13 share the same padding: 16.dp start and end, 8.dp top and 16.dp
            // bottom.
            11 -> runComposable(p1 as LazyItemScope, p2, p3) {
                Text(
                    stringResource(2131886447),
                    Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
                    color = colorResource(2131099682),
                    fontSize = 13.sp
                )
            }

            12 -> runComposable(p1 as LazyItemScope, p2, p3) {
                Text(
                    stringResource(2131886968),
                    Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
                    color = colorResource(2131099682),
                    fontSize = 13.sp
                )
            }

            13 -> runComposable(p1 as LazyItemScope, p2, p3) {
                Text(
                    stringResource(2131886595),
                    Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
                    color = colorResource(2131099682),
                    fontSize = 13.sp
                )
            }

            14 -> runComposable(p1 as LazyItemScope, p2, p3) {
                // The 12.dp spacing goes only between the title and the subtitle, not around them.
                Column(
                    modifier = Modifier.padding(20.dp, 20.dp, 20.dp, 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Companion.m
                ) {
                    Text(
                        stringResource(2131886687),
                        color = colorResource(2131099681),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.i
                    )
                    Text(
                        stringResource(2131886683),
                        color = colorResource(2131099682),
                        fontSize = 15.sp
                    )
                }
            }

            15 -> runComposable(p1 as RowScope, p2, p3) {
                Text("Reset", color = Color.d)
            }

            20 -> runComposable(p1 as RowScope, p2, p3) {
                Text(stringResource(2131887294), color = colorResource(2131099681))
            }

            21 -> runComposable(p1 as BoxScope, p2, p3) {
                // Box draws its children in order, so the pattern sits behind the label.
                SharingCheckerboardPattern(Modifier.fillMaxSize(), 10.dp)
                Text(
                    stringResource(2131887334),
                    Modifier
                        .align(Alignment.Companion.e)
                        .background(Color.b.copy(alpha = 0.55f), CircleShape)
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    color = Color.d,
                    fontWeight = FontWeight.h,
                    style = MaterialTheme.typography.o
                )
            }

            22 -> runComposable(p1 as RowScope, p2, p3) {
                Text(stringResource(2131886387), color = colorResource(2131099681))
            }

            23 -> runComposable(p1 as RowScope, p2, p3) {
                Text(stringResource(2131887380), color = colorResource(2131099681), fontSize = 18.sp)
            }

            24 -> runComposable(p1 as RowScope, p2, p3) {
                Text(stringResource(2131887379), color = colorResource(2131099681), fontSize = 18.sp)
            }

            25 -> {
                // The failure text puts the code before the message. Either may be null and then
                // shows as "null".
                val exception = p1 as Exception?
                val message = p2 as String?
                val code = p3 as Int?
                Result.failure(ErrorCode.Failed("postDeleteAccountFeedback failed: $code : $message"), exception)
            }

            26 -> {
                // The exception must be non-null here, unlike variants 3 and 25. A null p1 makes
                // this cast throw.
                val exception = p1 as Exception
                val message = p2 as String?
                val code = p3 as Int?
                EmailLoginRepository.failureResult(exception, message, code)
            }

            27 -> {
                val exception = p1 as Exception
                val message = p2 as String?
                val code = p3 as Int?
                EmailLoginRepository.failureResult(exception, message, code)
            }

            28 -> {
                val exception = p1 as Exception
                val message = p2 as String?
                val code = p3 as Int?
                EmailLoginRepository.failureResult(exception, message, code)
            }

            else -> {
                val exception = p1 as Exception
                val message = p2 as String?
                val code = p3 as Int?
                EmailLoginRepository.failureResult(exception, message, code)
            }
        }
    }

    /** Runs a composable [content] block with the composer and change flags this lambda was invoked with. */
    @Suppress("UNCHECKED_CAST")
    private fun <S> runComposable(scope: S, composer: Any?, changed: Any?, content: @Composable S.() -> Unit) {
        (content as (S, Composer, Int) -> Unit)(scope, composer as Composer, changed as Int)
    }
}
