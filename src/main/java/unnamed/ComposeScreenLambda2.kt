package unnamed

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.TrackerConnectAction
import com.daltedex.stepup.activities.TrackerInformationFragment
import com.daltedex.stepup.activities.emailauth.RecoveryEmailScreen
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailUiState
import com.daltedex.stepup.activities.ui.theme.composables.tracker.LoadingIndicator
import com.daltedex.stepup.activities.ui.theme.composables.tracker.TrackerInformation
import com.daltedex.stepup.base.adapters.ui.AppToolbar

import kotlin.jvm.internal.Ref

/**
 * One Function2 class holds two composable bodies. The variant value picks the body, and what each
 * untyped capture slot holds depends on that variant.
 */
class ComposeScreenLambda2 private constructor(
    private val variant: Int,
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val fourthCapture: Any?,
    private val fifthCapture: Any?,
    private val sixthCapture: Any?,
    private val seventhCapture: Any?,
    private val eighthCapture: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Variant 0 fills the slots in the same order as RecoveryEmailScreen's parameters.
     * changedFlags is accepted but never stored.
     */
    constructor(
        uiState: RecoveryEmailUiState,
        firstInputChange: Function1<*, *>,
        secondInputChange: Function1<*, *>,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        fourthAction: Function0<*>,
        fifthAction: Function0<*>,
        @Suppress("UNUSED_PARAMETER") changedFlags: Int
    ) : this(
        0,
        uiState,
        firstInputChange,
        secondInputChange,
        firstAction,
        secondAction,
        thirdAction,
        fourthAction,
        fifthAction
    )

    /**
     * Variant 1 puts imageDownloaded in the first slot and fragment in the second. invoke reads
     * them back from those same positions.
     */
    constructor(
        imageDownloaded: Ref.BooleanRef,
        fragment: TrackerInformationFragment,
        infoText: String,
        signOutClicked: MutableState<*>,
        imageUrl: MutableState<*>,
        activityNotFound: MutableState<*>,
        context: Context,
        isLoading: MutableState<*>
    ) : this(
        1,
        imageDownloaded,
        fragment,
        infoText,
        signOutClicked,
        imageUrl,
        activityNotFound,
        context,
        isLoading
    )

    /**
     * p1 and p2 are ignored. Only the captures are read, and the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only variants 0 and 1 can be built, so the else branch always renders the tracker
        // screen.
        when (this.variant) {
            0 -> {
                RecoveryEmailScreen(firstCapture as RecoveryEmailUiState, secondCapture as (String) -> Unit, thirdCapture as (String) -> Unit, fourthCapture as () -> Unit, fifthCapture as () -> Unit, sixthCapture as () -> Unit, seventhCapture as () -> Unit, eighthCapture as () -> Unit)
            }

            else -> {
                val trackerFragment = secondCapture as TrackerInformationFragment
                val imageDownLoaded = firstCapture as Ref.BooleanRef
                val infoText = thirdCapture as String
                val signOutClicked = fourthCapture as State<Boolean>
                val imageUrl = fifthCapture as State<String>
                val activityNotFound = sixthCapture as MutableState<Boolean>
                val context = seventhCapture as Context
                val isLoading = eighthCapture as State<Boolean>
                val trackerName = trackerFragment.trackerType.displayName
                // The connect_title string is formatted with the tracker's display name.
                val trackConnectTitle = trackerFragment.getString(R.string.connect_title, trackerName)
                Box(Modifier.fillMaxSize()) {
                    Column(Modifier.fillMaxSize()) {
                        AppToolbar(
                            trackConnectTitle,
                            remember(trackerFragment) { TrackerFragmentAction(trackerFragment, 0) },
                        )
                        TrackerInformation(
                            imageDownLoaded.element,
                            signOutClicked.value,
                            infoText,
                            trackerFragment.trackerHelpText,
                            imageUrl.value,
                            trackerFragment.trackerType,
                            remember { DefaultValueSupplier(14) },
                            TrackerConnectAction(trackerFragment, imageDownLoaded, activityNotFound, context),
                            remember(trackerFragment) { TrackerFragmentAction(trackerFragment, 1) },
                        )
                    }
                    // Placed after the Column inside the Box, so it draws over the content. It
                    // shows only while loading and once the image is downloaded.
                    LoadingIndicator(
                        isLoading.value && imageDownLoaded.element,
                        null,
                    )
                }
            }
        }
        return Unit
    }
}
