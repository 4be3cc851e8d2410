/*
 * Carries several actions of the sharing screen, chosen by $r8$classId: stepping through stock
 * backgrounds, background colour modes, widget styles and canvas frames, entering editing mode,
 * opening the camera or media picker, and clearing the gallery-border flag. The cycle actions read
 * and replace the view model's mutableUiState through compareAndSet loops, so each new state is
 * derived from the latest one even if another writer changed it meanwhile. Every branch returns
 * Unit except when an enum ordinal has no matching case, where null is returned.
 */
package unnamed;

import androidx.activity.result.PickVisualMediaRequestKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.SharingAnalytics;
import com.daltedex.stepup.base.preference.PrefAsPropertyKt$booleanPreferenceNonNull$1;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.recap.sharing.BackgroundMode;
import com.daltedex.stepup.recap.sharing.CanvasFrame;
import com.daltedex.stepup.recap.sharing.SharingUiState;
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity;
import com.daltedex.stepup.recap.sharing.SharingUpdatesViewModel;
import com.daltedex.stepup.recap.sharing.StockBackgroundConfig;
import com.daltedex.stepup.recap.sharing.StockBackgrounds;
import com.daltedex.stepup.recap.sharing.WidgetStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SharingActionsLambda implements Function0 {

    /**
     * Values 0 to 8 select the actions; any other value behaves like 6 and opens the media picker.
     */
    public final int $r8$classId;
    public final SharingUpdatesActivity activity;

    public SharingActionsLambda(SharingUpdatesActivity sharingUpdatesActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = sharingUpdatesActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int $default = this.$r8$classId;
        // Analytics label for the tap; it stays "Transparent" when the current background mode is
        // transparent and otherwise becomes the selected stock image name.
        String str = "Transparent";
        // Returned only after throwNoWhenBranch, when an enum ordinal has no matching branch.
        Unit unit = null;
        Unit unit2 = Unit.INSTANCE;
        SharingUpdatesActivity sharingUpdatesActivity = this.activity;
        switch ($default) {
            case 0: {
                int stable = SharingUpdatesActivity.$stable;
                SharingUpdatesViewModel viewModel = sharingUpdatesActivity.getSharingViewModel();
                MutableStateFlow uiStateFlow = viewModel.mutableUiState;
                SharingUiState currentState = (SharingUiState) uiStateFlow.getValue();
                BackgroundMode currentMode = currentState.imageBackgroundMode;
                BackgroundMode transparentMode = BackgroundMode.TRANSPARENT;
                // Outside transparent mode, a missing stockConfig ends the action at once: nothing
                // is logged and the background does not change.
                if (currentMode != transparentMode) {
                    StockBackgroundConfig currentConfig = currentState.stockConfig;
                    if (currentConfig == null) {
                        return unit2;
                    }
                    str = currentConfig.imageName;
                }
                SharingAnalytics.logStockImageTap(str);
                // The state is read again after logging, so the cycle works on the latest value.
                SharingUiState uiState = (SharingUiState) uiStateFlow.getValue();
                // Advance to the next stock background; after the last one switch to transparent
                if (uiState.imageBitmap == null && !uiState.hasExplicitBackgroundSelection) {
                    // From transparent mode the cycle restarts at the entry CollectionsKt.B picks
                    // from StockBackgrounds.configs; the same entry is used when no config is
                    // selected or the selected one is not in the list.
                    if (uiState.imageBackgroundMode == transparentMode) {
                        viewModel.applyStockBackground((StockBackgroundConfig) CollectionsKt.B(StockBackgrounds.configs));
                    } else {
                        StockBackgroundConfig selectedConfig = uiState.stockConfig;
                        if (selectedConfig == null) {
                            viewModel.applyStockBackground((StockBackgroundConfig) CollectionsKt.B(StockBackgrounds.configs));
                        } else {
                            List configs = StockBackgrounds.configs;
                            int selectedIndex = configs.indexOf(selectedConfig);
                            if (selectedIndex < 0) {
                                viewModel.applyStockBackground((StockBackgroundConfig) CollectionsKt.B(configs));
                            } else if (selectedIndex == configs.size() - 1) {
                                // With four configs and the fourth selected (index 3 equals size -
                                // 1), the background turns transparent instead of wrapping; with
                                // the third selected (index 2), the next is index 3.
                                viewModel.applyTransparentBackground();
                            } else {
                                StockBackgroundConfig nextConfig;
                                int currentIndex = configs.indexOf(selectedConfig);
                                if (currentIndex < 0) {
                                    nextConfig = (StockBackgroundConfig) CollectionsKt.B(configs);
                                } else {
                                    // Because the last index is handled above, the modulo never
                                    // wraps here; for example, index 1 of 4 gives (1 + 1) % 4 = 2.
                                    nextConfig = (StockBackgroundConfig) configs.get((currentIndex + 1) % configs.size());
                                }
                                viewModel.applyStockBackground(nextConfig);
                            }
                        }
                    }
                }
                return unit2;
            }
            case 1: {
                int stable = SharingUpdatesActivity.$stable;
                sharingUpdatesActivity.getSharingViewModel().setEditingMode();
                return unit2;
            }
            case 2: {
                int stable = SharingUpdatesActivity.$stable;
                MutableStateFlow uiStateFlow = sharingUpdatesActivity.getSharingViewModel().mutableUiState;
                Object expected;
                SharingUiState state;
                BackgroundMode nextMode;
                // compareAndSet succeeds only when the flow still holds the exact object read at
                // the top; if another update slipped in, the loop recomputes the next mode from
                // the new state, so that concurrent change is not overwritten.
                do {
                    expected = uiStateFlow.getValue();
                    state = (SharingUiState) expected;
                    nextMode = BackgroundMode.DOMINANT;
                    // Mode cycle by ordinal: 0 goes to WHITE, 1 to BLACK, and 2, 3 or 4 all go to
                    // DOMINANT.
                    int ordinal = state.imageBackgroundMode.ordinal();
                    if (ordinal == 0) {
                        nextMode = BackgroundMode.WHITE;
                    } else if (ordinal == 1) {
                        nextMode = BackgroundMode.BLACK;
                    } else if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                        KmsAndConsentHandler.throwNoWhenBranch();
                        return unit;
                    }
                } while (!uiStateFlow.compareAndSet(expected,
                        SharingUiState.copy$default(state, false, false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, nextMode, null, null, null, false, false, null, 67043327)));
                return unit2;
            }
            case 3: {
                int stable = SharingUpdatesActivity.$stable;
                MutableStateFlow uiStateFlow = sharingUpdatesActivity.getSharingViewModel().mutableUiState;
                Object expected;
                SharingUiState state;
                WidgetStyle nextStyle;
                do {
                    expected = uiStateFlow.getValue();
                    state = (SharingUiState) expected;
                    // Style cycle by ordinal: 0 to BLACK_TEXT_TRANSLUCENT_BG, 1 to
                    // BLACK_TEXT_WHITE_BG, 2 to WHITE_TEXT_BLACK_BG, 3 to
                    // WHITE_TEXT_TRANSPARENT_BG, 4 to BLACK_TEXT_TRANSPARENT_BG, 5 to
                    // WHITE_TEXT_TRANSLUCENT_BG; any other ordinal ends the action.
                    switch (state.widgetStyle.ordinal()) {
                        case 0:
                            nextStyle = WidgetStyle.BLACK_TEXT_TRANSLUCENT_BG;
                            break;
                        case 1:
                            nextStyle = WidgetStyle.BLACK_TEXT_WHITE_BG;
                            break;
                        case 2:
                            nextStyle = WidgetStyle.WHITE_TEXT_BLACK_BG;
                            break;
                        case 3:
                            nextStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG;
                            break;
                        case 4:
                            nextStyle = WidgetStyle.BLACK_TEXT_TRANSPARENT_BG;
                            break;
                        case 5:
                            nextStyle = WidgetStyle.WHITE_TEXT_TRANSLUCENT_BG;
                            break;
                        default:
                            KmsAndConsentHandler.throwNoWhenBranch();
                            return unit;
                    }
                    LoggingTag tag = LoggingTag.SU;
                    StepUpApplication application = AppModule.application;
                    // Logging sits inside the retry loop, so a failed compareAndSet logs the
                    // chosen style again on the next pass.
                    if (AppModule.isFeatureEnabled()) {
                        ComposeHelpersKt.logWithTag("D:", "cycleWidgetStyle:newStyle:" + nextStyle, tag);
                    }
                } while (!uiStateFlow.compareAndSet(expected,
                        SharingUiState.copy$default(state, false, false, null, null, null, null, null, null, null, null, null,
                        null, null, nextStyle, null, null, null, null, null, null, false, false, null, 67100671)));
                return unit2;
            }
            case 4: {
                int stable = SharingUpdatesActivity.$stable;
                MutableStateFlow uiStateFlow = sharingUpdatesActivity.getSharingViewModel().mutableUiState;
                Object expected;
                SharingUiState state;
                CanvasFrame nextFrame;
                do {
                    expected = uiStateFlow.getValue();
                    state = (SharingUiState) expected;
                    // Frame cycle by ordinal: 0 to SQUARE, 1 to ORIGINAL, 2 to PORTRAIT; as with
                    // widget styles, the log line repeats on every retry.
                    int ordinal = state.canvasFrameType.ordinal();
                    if (ordinal == 0) {
                        nextFrame = CanvasFrame.SQUARE;
                    } else if (ordinal == 1) {
                        nextFrame = CanvasFrame.ORIGINAL;
                    } else if (ordinal != 2) {
                        KmsAndConsentHandler.throwNoWhenBranch();
                        return unit;
                    } else {
                        nextFrame = CanvasFrame.PORTRAIT;
                    }
                    LoggingTag tag = LoggingTag.SU;
                    StepUpApplication application = AppModule.application;
                    if (AppModule.isFeatureEnabled()) {
                        ComposeHelpersKt.logWithTag("D:", "cycleCanvasFrame:newCanvasFrame:" + nextFrame, tag);
                    }
                } while (!uiStateFlow.compareAndSet(expected,
                        SharingUiState.copy$default(state, false, false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, nextFrame, null, null, false, false, null, 66977791)));
                return unit2;
            }
            case 5: {
                int stable = SharingUpdatesActivity.$stable;
                // Logs the camera action, then asks for the CAMERA permission through the
                // activity's launcher; the result arrives in that launcher's callback, not here.
                LoggingExtensionsKt.logToCrashlytics(LoggingTag.SU, "openCamera");
                sharingUpdatesActivity.permissionLauncher.launch("android.permission.CAMERA", null);
                return unit2;
            }
            case 6: {
                int stable = SharingUpdatesActivity.$stable;
                // Builds the picker request with PickVisualMediaRequestKt.a and launches it with
                // no options; the default branch does the same.
                sharingUpdatesActivity.pickMediaLauncher.launch(PickVisualMediaRequestKt.a(), null);
                return unit2;
            }
            case 7: {
                int stable = SharingUpdatesActivity.$stable;
                SharingUpdatesViewModel viewModel = sharingUpdatesActivity.getSharingViewModel();
                LoggingTag tag = LoggingTag.SU;
                // Writes false to the hasGalleryBorderBeenShown preference through its delegate,
                // passing the fourth entry of AppPref.$$delegatedProperties as the property.
                LoggingExtensionsKt.logToCrashlytics(tag, "removeGalleryBorderOfOnboarding");
                AppPref appPref = AppPref.INSTANCE;
                PrefAsPropertyKt$booleanPreferenceNonNull$1 galleryBorderPreference = AppPref.hasGalleryBorderBeenShown$delegate;
                KProperty property = AppPref.$$delegatedProperties[3];
                galleryBorderPreference.setValue(appPref, Boolean.FALSE, property);
                MutableStateFlow uiStateFlow = viewModel.mutableUiState;
                Object value;
                // Same retry pattern as the cycle actions, with an empty body: the loop repeats
                // until the copy built from the latest value is stored.
                while (!uiStateFlow.compareAndSet(value = uiStateFlow.getValue(),
                        SharingUiState.copy$default((SharingUiState) value, false, false, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, false, false, null,
                        62914559))) {}
                return unit2;
            }
            case 8: {
                int stable = SharingUpdatesActivity.$stable;
                // Logs the tap with the fixed "Transparent" label, unlike id 0, which may log a
                // stock image name, then enters editing mode as id 1 does.
                SharingAnalytics.logStockImageTap("Transparent");
                sharingUpdatesActivity.getSharingViewModel().setEditingMode();
                return unit2;
            }
            default: {
                int stable = SharingUpdatesActivity.$stable;
                sharingUpdatesActivity.pickMediaLauncher.launch(PickVisualMediaRequestKt.a(), null);
                return unit2;
            }
        }
    }
}
