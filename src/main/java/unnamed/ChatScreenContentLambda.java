/*
 * Composes a chat screen inside a ConstraintLayout. The caller's modifier is made to fill its
 * space and to run a click action built from the current SoftwareKeyboardController. A Layout is
 * then emitted whose measure policy, helper callback and semantics come from remembered
 * ConstraintLayout objects, and whose content lambda receives every captured screen parameter.
 * invoke runs inside a composition and relies on Compose's positional slot table, so each
 * rememberedValue call reads the next slot in a fixed order. When the changed flags allow
 * skipping, nothing is composed.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer;

import com.daltedex.stepup.activities.ui.chat.ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$2;
import com.daltedex.stepup.activities.ui.chat.ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$3;
import com.daltedex.stepup.activities.ui.chat.ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$4;
import com.daltedex.stepup.activities.ui.chat.ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$5;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState;
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState;
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo;
import com.daltedex.stepup.friends.ui.BlockedProfileUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Holds one field per parameter of the chat screen. All fields except modifier are forwarded, in
 * constructor order, to the ConstraintLayout content lambda, with the keyboard controller inserted
 * after reaction. Adding a parameter means extending the constructor, the fields and that call
 * together.
 */
public final class ChatScreenContentLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ ChatScreenState screenState;
    public final /* synthetic */ SharedFlow events;
    public final /* synthetic */ Function0 onBack;
    public final /* synthetic */ ReactionDetailVo reaction;
    public final /* synthetic */ Function1 onMessageAction;
    public final /* synthetic */ Function1 onAttach;
    public final /* synthetic */ Function1 onEmoji;
    public final /* synthetic */ Function1 onKlipy;
    public final /* synthetic */ ChatInputState inputState;
    public final /* synthetic */ BlockedProfileUiState blockedState;
    public final /* synthetic */ String draftText;
    public final /* synthetic */ Function1 onDraftChange;
    public final /* synthetic */ Function0 onSend;
    public final /* synthetic */ Function0 onCamera;
    public final /* synthetic */ Function0 onGallery;
    public final /* synthetic */ Function0 onScrollEnd;
    public final /* synthetic */ Function1 onLongPress;
    public final /* synthetic */ Function0 onRetry;
    public final /* synthetic */ Function1 onReply;
    public final /* synthetic */ Function1 onDelete;
    public final /* synthetic */ Function1 onCopy;
    public final /* synthetic */ Function0 onDismissSheet;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ Bitmap preview;
    public final /* synthetic */ boolean isSelecting;
    public final /* synthetic */ byte[] imageBytes;
    public final /* synthetic */ KlipySelection klipySelection;
    public final /* synthetic */ boolean showKeyboard;
    public final /* synthetic */ boolean isEditing;
    public final /* synthetic */ double progress;
    public final /* synthetic */ Function1 onSelectUser;
    public final /* synthetic */ Function1 onOpenProfile;
    public final /* synthetic */ Function0 onOpenMenu;
    public final /* synthetic */ Function1 onPinMessage;
    public final /* synthetic */ String title;
    public final /* synthetic */ Function1 onMute;
    public final /* synthetic */ Function1 onBlock;
    public final /* synthetic */ Function1 onReport;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ Function1 onMessageLongPress;
    public final /* synthetic */ Function0 onHeaderTap;
    public final /* synthetic */ Function0 onInfo;
    public final /* synthetic */ String footer;
    public final /* synthetic */ Function0 onCloseKeyboard;
    public final /* synthetic */ Function0 onFinish;

    public ChatScreenContentLambda(Modifier modifier, ChatScreenState screenState, SharedFlow events, Function0 onBack, ReactionDetailVo reaction, Function1 onMessageAction, Function1 onAttach, Function1 onEmoji, Function1 onKlipy, ChatInputState inputState, BlockedProfileUiState blockedState, String draftText, Function1 onDraftChange, Function0 onSend, Function0 onCamera, Function0 onGallery, Function0 onScrollEnd, Function1 onLongPress, Function0 onRetry, Function1 onReply, Function1 onDelete, Function1 onCopy, Function0 onDismissSheet, boolean isLoading, Bitmap preview, boolean isSelecting, byte[] imageBytes, KlipySelection klipySelection, boolean showKeyboard, boolean isEditing, double progress, Function1 onSelectUser, Function1 onOpenProfile, Function0 onOpenMenu, Function1 onPinMessage, String title, Function1 onMute, Function1 onBlock, Function1 onReport, Function2 content, Function1 onMessageLongPress, Function0 onHeaderTap, Function0 onInfo, String footer, Function0 onCloseKeyboard, Function0 onFinish) {
        this.modifier = modifier;
        this.screenState = screenState;
        this.events = events;
        this.onBack = onBack;
        this.reaction = reaction;
        this.onMessageAction = onMessageAction;
        this.onAttach = onAttach;
        this.onEmoji = onEmoji;
        this.onKlipy = onKlipy;
        this.inputState = inputState;
        this.blockedState = blockedState;
        this.draftText = draftText;
        this.onDraftChange = onDraftChange;
        this.onSend = onSend;
        this.onCamera = onCamera;
        this.onGallery = onGallery;
        this.onScrollEnd = onScrollEnd;
        this.onLongPress = onLongPress;
        this.onRetry = onRetry;
        this.onReply = onReply;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.onDismissSheet = onDismissSheet;
        this.isLoading = isLoading;
        this.preview = preview;
        this.isSelecting = isSelecting;
        this.imageBytes = imageBytes;
        this.klipySelection = klipySelection;
        this.showKeyboard = showKeyboard;
        this.isEditing = isEditing;
        this.progress = progress;
        this.onSelectUser = onSelectUser;
        this.onOpenProfile = onOpenProfile;
        this.onOpenMenu = onOpenMenu;
        this.onPinMessage = onPinMessage;
        this.title = title;
        this.onMute = onMute;
        this.onBlock = onBlock;
        this.onReport = onReport;
        this.content = content;
        this.onMessageLongPress = onMessageLongPress;
        this.onHeaderTap = onHeaderTap;
        this.onInfo = onInfo;
        this.footer = footer;
        this.onCloseKeyboard = onCloseKeyboard;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Composition proceeds unless the low two bits of the flags equal 2 and the composer
        // permits skipping; bit 0 is passed along as well.
        boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldExecute) {
            // Read from the composition local on every run, so a new controller reaches the click
            // action below through the changed check.
            SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.p);
            FillElement fillMaxSize = SizeKt.c;
            // X0 combines the caller's modifier with the FillElement from SizeKt.c, and every
            // later modifier is built on top of this result.
            Modifier filledModifier = this.modifier.X0(fillMaxSize);
            // Each block below follows the remember pattern: read the next slot, and create and
            // store a value only when the slot holds the Empty marker. The blocks must keep their
            // order and must not become conditional, or later reads would land on other slots'
            // values.
            Object rememberedSource = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedSource == empty) {
                rememberedSource = InteractionSourceKt.a();
                composer.updateRememberedValue(rememberedSource);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedSource;
            // The click action is rebuilt whenever the keyboard controller differs from the last
            // composition, as well as on the first run; it is an IndexedActionLambda built with
            // the controller and case 10.
            boolean controllerChanged = composer.changed(softwareKeyboardController);
            Object onClick = composer.rememberedValue();
            if (controllerChanged || onClick == empty) {
                onClick = new IndexedActionLambda(softwareKeyboardController, 10);
                composer.updateRememberedValue(onClick);
            }
            // The remembered interaction source and click action are attached through
            // ClickableKt.b; the other arguments are fixed constants.
            Modifier clickableModifier = ClickableKt.b(filledModifier, mutableInteractionSource, null, false, null, (Function0) onClick, 28);
            // Opens the outer replace group, which the endReplaceGroup after the Layout call
            // closes. The inner group is opened and closed at once and holds no content.
            composer.startReplaceGroup(-1003410150);
            composer.startReplaceGroup(212064437);
            composer.endReplaceGroup();
            Density density = (Density) composer.consume(CompositionLocalsKt.h);
            Object rememberedMeasurer = composer.rememberedValue();
            if (rememberedMeasurer == empty) {
                // The Measurer is created once, with the Density current at first composition. A
                // later Density change does not replace it, because this slot has no key.
                rememberedMeasurer = new Measurer(density);
                composer.updateRememberedValue(rememberedMeasurer);
            }
            Measurer measurer = (Measurer) rememberedMeasurer;
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = new ConstraintLayoutScope();
                composer.updateRememberedValue(rememberedScope);
            }
            ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) rememberedScope;
            Object rememberedFlag = composer.rememberedValue();
            if (rememberedFlag == empty) {
                // A Boolean snapshot state that starts as false and is shared by the measure
                // policy and the helper callback.
                rememberedFlag = SnapshotStateKt.g(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFlag);
            }
            MutableState mutableState = (MutableState) rememberedFlag;
            Object rememberedConstraintSet = composer.rememberedValue();
            if (rememberedConstraintSet == empty) {
                // The constraint set wraps the remembered scope, so both keep referring to the
                // same ConstraintLayoutScope for as long as these slots live.
                rememberedConstraintSet = new ConstraintSetForInlineDsl(constraintLayoutScope);
                composer.updateRememberedValue(rememberedConstraintSet);
            }
            ConstraintSetForInlineDsl constraintSetForInlineDsl = (ConstraintSetForInlineDsl) rememberedConstraintSet;
            Object rememberedRemeasure = composer.rememberedValue();
            if (rememberedRemeasure == empty) {
                // A snapshot state holding Unit, created through SnapshotStateKt.f with the policy
                // from SnapshotStateKt.h. It is handed to both the measure policy and the content
                // lambda.
                rememberedRemeasure = SnapshotStateKt.f(unit, SnapshotStateKt.h());
                composer.updateRememberedValue(rememberedRemeasure);
            }
            MutableState mutableState2 = (MutableState) rememberedRemeasure;
            // The measure policy is rebuilt when the Measurer instance changes. The
            // non-short-circuit | makes both checks run on every pass, so composer.changed(257)
            // consumes its slot each time and must stay in place.
            boolean measurerChanged = composer.changedInstance(measurer) | composer.changed(257);
            Object rememberedPolicy = composer.rememberedValue();
            if (measurerChanged || rememberedPolicy == empty) {
                rememberedPolicy = new ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$2(mutableState2, measurer, constraintSetForInlineDsl, mutableState);
                composer.updateRememberedValue(rememberedPolicy);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedPolicy;
            Object rememberedHelpersCallback = composer.rememberedValue();
            if (rememberedHelpersCallback == empty) {
                // Built once from the Boolean state and the constraint set; unlike the measure
                // policy, it is not rebuilt when the Measurer changes.
                rememberedHelpersCallback = new ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$3(mutableState, constraintSetForInlineDsl);
                composer.updateRememberedValue(rememberedHelpersCallback);
            }
            Function0 function0 = (Function0) rememberedHelpersCallback;
            boolean measurerChanged2 = composer.changedInstance(measurer);
            Object rememberedSemantics = composer.rememberedValue();
            if (measurerChanged2 || rememberedSemantics == empty) {
                // Semantics callback over the Measurer, rebuilt whenever the Measurer instance
                // changes.
                rememberedSemantics = new ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$4(measurer);
                composer.updateRememberedValue(rememberedSemantics);
            }
            MeasurePolicy measurePolicy2 = measurePolicy;
            // Emits the Layout from three pieces. The first is the click-enabled modifier with the
            // semantics callback applied through SemanticsModifierKt.b. The second is a content
            // lambda keyed 1200550679 by ComposableLambdaKt.c, which receives the Unit state, the
            // scope, the helper callback and every screen parameter. The third is the remembered
            // measure policy.
            LayoutKt.a(SemanticsModifierKt.b(clickableModifier, false, (Function1) rememberedSemantics), ComposableLambdaKt.c(1200550679, new ChatScreenKt$ChatScreen$lambda$18$$inlined$ConstraintLayout$5(mutableState2, constraintLayoutScope, function0, this.screenState, this.events, this.onBack, this.reaction, softwareKeyboardController, this.onMessageAction, this.onAttach, this.onEmoji, this.onKlipy, this.inputState, this.blockedState, this.draftText, this.onDraftChange, this.onSend, this.onCamera, this.onGallery, this.onScrollEnd, this.onLongPress, this.onRetry, this.onReply, this.onDelete, this.onCopy, this.onDismissSheet, this.isLoading, this.preview, this.isSelecting, this.imageBytes, this.klipySelection, this.showKeyboard, this.isEditing, this.progress, this.onSelectUser, this.onOpenProfile, this.onOpenMenu, this.onPinMessage, this.title, this.onMute, this.onBlock, this.onReport, this.content, this.onMessageLongPress, this.onHeaderTap, this.onInfo, this.footer, this.onCloseKeyboard, this.onFinish), composer), measurePolicy2, composer, 48);
            composer.endReplaceGroup();
        } else {
            // Skipping leaves every remembered slot untouched, so the next full run finds them in
            // place.
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
