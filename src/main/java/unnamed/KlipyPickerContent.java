/*
 * Restarts KlipyPickerSheet with the fourteen arguments captured at construction, so the Compose
 * runtime can re-run that call on its own. The constructor copies each argument into a field of
 * the same name, and invoke hands them back in the same order along with the Composer it receives.
 * The constructor's changed argument is not kept, so every replay uses one fixed flag value rather
 * than the caller's.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KlipyPickerContent implements Function2 {
    public final KlipyPickerUiState uiState;
    public final Function1 onQueryChange;
    public final Function1 onGifSelected;
    public final Function0 onDismiss;
    public final Function1 onCategorySelected;
    public final Function1 onSearchSubmit;
    public final Function1 onStickerSelected;
    public final Function0 onClearSearch;
    public final Function0 onBack;
    public final Modifier modifier;
    public final Function1 onPageChanged;
    public final boolean isVisible;
    public final Function0 onOpen;
    public final FocusRequester focusRequester;

    /**
     * The parameter order must match KlipyPickerSheet's exactly, because several neighbouring
     * parameters share the types Function1 and Function0, and the compiler would not catch a swap.
     */
    public KlipyPickerContent(KlipyPickerUiState uiState, Function1 onQueryChange, Function1 onGifSelected, Function0 onDismiss, Function1 onCategorySelected, Function1 onSearchSubmit, Function1 onStickerSelected, Function0 onClearSearch, Function0 onBack, Modifier modifier, Function1 onPageChanged, boolean isVisible, Function0 onOpen, FocusRequester focusRequester, int changed) {
        this.uiState = uiState;
        this.onQueryChange = onQueryChange;
        this.onGifSelected = onGifSelected;
        this.onDismiss = onDismiss;
        this.onCategorySelected = onCategorySelected;
        this.onSearchSubmit = onSearchSubmit;
        this.onStickerSelected = onStickerSelected;
        this.onClearSearch = onClearSearch;
        this.onBack = onBack;
        this.modifier = modifier;
        this.onPageChanged = onPageChanged;
        this.isVisible = isVisible;
        this.onOpen = onOpen;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composeComposer = (Composer) p0;
        ((Integer) p1).intValue();
        // The mask 805306369 is odd, so bit 1, the force bit, is always set and the sheet runs its
        // body on every restart.
        KlipyPickerSheetKt.KlipyPickerSheet(this.uiState, this.onQueryChange, this.onGifSelected, this.onDismiss, this.onCategorySelected, this.onSearchSubmit, this.onStickerSelected, this.onClearSearch, this.onBack, this.modifier, this.onPageChanged, this.isVisible, this.onOpen, this.focusRequester, composeComposer, RecomposeScopeImplKt.updateChangedFlags(805306369));
        return Unit.INSTANCE;
    }
}
