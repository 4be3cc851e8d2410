/*
 * Composes one of two UIs, chosen by variant. Variant 0 emits a full-width row with a close button
 * and a share button for a chat attachment. Variant 1 renders the recovery email body and picks a
 * loading view, a PIN verify step, the current-email view or an add-email step from the ui state.
 * Both public constructors pack their arguments into the same six untyped slots, and invoke casts
 * each slot back according to variant, so the slot order must match in both places.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.emailauth.`ComposableSingletons$RecoveryEmailScreenComposeKt`
import com.daltedex.stepup.activities.emailauth.CurrentRecoveryEmailContent
import com.daltedex.stepup.activities.emailauth.EmailLoginParent
import com.daltedex.stepup.activities.emailauth.RecoveryAddEmailStep
import com.daltedex.stepup.activities.emailauth.RecoveryVerifyEmailStep
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailUiState
import com.daltedex.stepup.activities.ui.chat.ChatAttachmentIconButton
import com.daltedex.stepup.activities.ui.chat.ChatAttachmentShareAction
import com.daltedex.stepup.network.beans.ChatAttachment

import kotlinx.coroutines.CoroutineScope

/**
 * Each slot holds a different type in each variant. If a constructor and the branch that reads it
 * disagree, composition fails with a ClassCastException.
 */
class EmailScreenContent private constructor(
    val variant: Int,
    val onPrimaryClick: Function0<Unit>,
    val stateOrScope: Any?,
    val contextOrOnPinChange: Any?,
    val attachmentOrOnBack: Any?,
    val fileNameOrOnChangeEmail: Any?,
    val loadedOrOnNewEmailChange: Any?,
    val sharingOrOnSendCode: Any?
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Sets variant 1. onVerifyClick becomes onPrimaryClick and is passed to the verify step.
     */
    constructor(
        uiState: RecoveryEmailUiState,
        onPinChange: Function1<String, Unit>,
        onVerifyClick: Function0<Unit>,
        onBack: Function0<Unit>,
        onChangeEmailClick: Function0<Unit>,
        onNewEmailChange: Function1<String, Unit>,
        onSendCodeClick: Function0<Unit>
    ) : this(1, onVerifyClick, uiState, onPinChange, onBack, onChangeEmailClick, onNewEmailChange, onSendCodeClick)

    /**
     * Sets variant 0. onClose becomes onPrimaryClick and drives the close button; invoke later
     * reads isLoaded only as a State.
     */
    constructor(
        onClose: Function0<Unit>,
        scope: CoroutineScope,
        context: Context,
        attachment: ChatAttachment,
        fileName: String,
        isLoaded: MutableState<Boolean>,
        isSharing: MutableState<Boolean>
    ) : this(0, onClose, scope, context, attachment, fileName, isLoaded, isSharing)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Composer, p3: Int) {
        // rememberedValue returns this sentinel when nothing has been stored yet, which is how
        // both branches detect the first composition of a remembered callback.
        val empty = Composer.Empty
        when (variant) {
            0 -> {
                val scope = stateOrScope as CoroutineScope
                val context = contextOrOnPinChange as Context
                val attachment = attachmentOrOnBack as ChatAttachment
                val fileName = fileNameOrOnChangeEmail as String
                val isLoaded = loadedOrOnNewEmailChange as State<Boolean>
                val isSharing = sharingOrOnSendCode as MutableState<Boolean>
                val changed = p3
                // The call receives the lowest changed bit and whether the bits under mask 0x11
                // differ from 16. When it returns false, the whole row is skipped through
                // skipToGroupEnd.
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    // Top bar row with the close and share buttons
                    val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp, vertical = 8.dp)
                    val measurePolicy = rowMeasurePolicy(Arrangement.g, Alignment.j, composer, 6)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Emitting a layout node needs an applier, so invalidApplier is called before
                    // any node work if none is present.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created on first insertion. On recomposition the existing node is
                    // reused, and only the Updater sets below apply changes to it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered one, so unchanged recompositions skip the write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Utils.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    ChatAttachmentIconButton(
                        Icons.Filled.Close,
                        stringResource(2131887131, composer), false, onPrimaryClick, composer, 0, 4
                    )
                    val shareIcon: ImageVector = Icons.Filled.Share
                    val shareLabel = stringResource(2131887133, composer)
                    // For example, isLoaded true with isSharing false enables the button, while
                    // isSharing true disables it whatever isLoaded holds.
                    val shareEnabled = isLoaded.value && !isSharing.value
                    // Uses or rather than || so every check runs. Each check consumes a composer
                    // slot, and short-circuiting would shift the slots read on later
                    // recompositions.
                    val inputsChanged = composer.changedInstance(scope) or composer.changedInstance(context) or
                        composer.changedInstance(attachment) or composer.changed(fileName)
                    var onShare = composer.rememberedValue()
                    // The share action is rebuilt on first composition or when scope, context,
                    // attachment or fileName changes. isSharing is captured but is not one of the
                    // keys.
                    if (inputsChanged || onShare == empty) {
                        val shareAction = ChatAttachmentShareAction(scope, isSharing, context, attachment, fileName)
                        composer.updateRememberedValue(shareAction)
                        onShare = shareAction
                    }
                    ChatAttachmentIconButton(shareIcon, shareLabel, shareEnabled, onShare as Function0<Unit>, composer, 0, 0)
                    // Closes the node opened by startReusableNode, so both buttons end up as
                    // children of the row.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val uiState = stateOrScope as RecoveryEmailUiState
                val onPinChange = contextOrOnPinChange as Function1<String, Unit>
                val onBack = attachmentOrOnBack as Function0<Unit>
                val onChangeEmailClick = fileNameOrOnChangeEmail as Function0<Unit>
                val onNewEmailChange = loadedOrOnNewEmailChange as Function1<String, Unit>
                val onSendCodeClick = sharingOrOnSendCode as Function0<Unit>
                // In this variant the first argument is the padding applied to every step's
                // fillMaxSize modifier.
                val paddingValues = p1 as PaddingValues
                var changed = p3
                // When the bits under mask 6 are 0, the caller supplied no change information for
                // the padding, so it is worked out here: 4 if the padding changed, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // Same skip test as variant 0, but with mask 0x13 against 18, which also covers
                // the padding bits set above.
                if (composer.r(1 and changed, (changed and 0x13) != 18)) {
                    val isLoading = uiState.isLoading
                    val isVerifying = uiState.isVerifying
                    val currentEmail = uiState.currentEmail
                    // The loading view appears only when isLoading is true, there is no current
                    // email and verification is not in progress. If isLoading is true but
                    // currentEmail is set, control falls through to the later branches.
                    if (isLoading && currentEmail == null && !isVerifying) {
                        // Each branch uses its own replace-group key, so switching branches
                        // replaces the previous content instead of reusing its slots.
                        composer.startReplaceGroup(742042734)
                        EmailLoginParent(
                            Modifier.fillMaxSize().padding(paddingValues),
                            `ComposableSingletons$RecoveryEmailScreenComposeKt`.c, composer, 48
                        )
                        composer.endReplaceGroup()
                    } else {
                        if (isVerifying) {
                            val pendingEmail = uiState.pendingEmail
                            // While verifying, a null or blank pending email skips the verify step
                            // and falls through to the current-email or add-email branch.
                            if (pendingEmail != null && !pendingEmail.isBlank()) {
                                composer.startReplaceGroup(742577236)
                                RecoveryVerifyEmailStep(
                                    Modifier.fillMaxSize().padding(paddingValues),
                                    uiState.pendingEmail,
                                    uiState.pinCode,
                                    uiState.isLoading,
                                    onPinChange,
                                    onPrimaryClick,
                                    onBack,
                                    stringResource(R.string.generic_button_back, composer),
                                    composer,
                                    0,
                                    0
                                )
                                composer.endReplaceGroup()
                                // Returning right after endReplaceGroup keeps the groups balanced
                                // and skips the later branches.
                                return
                            }
                        }
                        // For example, a blank currentEmail with no verify step shown leads to the
                        // add-email step.
                        if (currentEmail != null && !currentEmail.isBlank()) {
                            composer.startReplaceGroup(743199623)
                            CurrentRecoveryEmailContent(
                                0,
                                composer,
                                Modifier.fillMaxSize().padding(paddingValues),
                                uiState.currentEmail,
                                onChangeEmailClick,
                                uiState.isLoading
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(743590223)
                            val modifier = Modifier.fillMaxSize().padding(paddingValues)
                            val newEmail = uiState.newEmail
                            val loading = uiState.isLoading
                            var onDismiss = composer.rememberedValue()
                            // The callback is remembered with no keys, so one instance is kept for
                            // as long as this slot exists.
                            if (onDismiss == empty) {
                                onDismiss = SimpleCallbacks(5)
                                composer.updateRememberedValue(onDismiss)
                            }
                            RecoveryAddEmailStep(
                                modifier,
                                newEmail,
                                loading,
                                onNewEmailChange,
                                onSendCodeClick,
                                false,
                                onDismiss as Function0<Unit>,
                                composer,
                                1769472
                            )
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
