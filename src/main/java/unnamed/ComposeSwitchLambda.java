/*
 * Each instance stores up to three captured objects and one int. invoke casts them to the types
 * its kind requires and passes them, with the given Composer, to one composable. Four constructors
 * fix the kind at 1, 2, 3 or 4, and two take kind as a parameter for the other cases. For most
 * kinds the int is the caller's changed bits and is ORed with 1 before updateChangedFlags; for
 * kinds 4, 7 and 8 it is passed as a separate argument and the flags come from the constant 1. Any
 * kind outside 0 to 11 falls through to ZoomableViewer.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.MessageReactionsComposeKt;
import com.daltedex.stepup.base.compose.ZoomableViewerKt;
import com.daltedex.stepup.recap.models.DayActivity;
import com.daltedex.stepup.recap.sharing.SharingBackgroundModeButtonKt;
import com.daltedex.stepup.recap.sharing.SharingUiState;
import com.daltedex.stepup.recap.ui.pages.RecapBestDayViewKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda shared by several composables; {@code kind} selects which one is restarted.
 */
public final class ComposeSwitchLambda implements Function2 {
    /**
     * Must agree with what first, second and third hold; a mismatch fails with ClassCastException
     * only when invoke runs.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Changed bits for most kinds, but a separate argument for kinds 4, 7 and 8.
     */
    public final int number;

    public ComposeSwitchLambda(TooltipState first, MutableState second, ComposableLambdaImpl third, int number) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Kind 3 keeps first and second as plain objects because they reach impl.f without any cast.
     */
    public ComposeSwitchLambda(ComposableLambdaImpl third, Object first, Object second, int number) {
        kind = 3;
        this.third = third;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    /**
     * number is what reaches ContextMenuUi_androidKt.b, as the argument after the flags.
     */
    public ComposeSwitchLambda(Modifier first, ContextMenuColors second, Function1 third, int changed, int number) {
        kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Kind 1: the composition local is stored in second and passed through without being read
     * here.
     */
    public ComposeSwitchLambda(Modifier first, ProvidableCompositionLocal second, ComposableLambdaImpl third, int number) {
        this.kind = 1;
        ComposableLambdaImpl defaultContent = ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.a;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * In this form number comes before third, so callers must keep that order; third is an Object,
     * so an int put in its place would be boxed rather than rejected.
     */
    public ComposeSwitchLambda(Object first, Object second, int number, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    /**
     * General form for the kinds with no dedicated constructor; kind is taken as given, so an
     * unexpected value reaches the default branch.
     */
    public ComposeSwitchLambda(Object first, Object second, Object third, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int number = this.number;
        Object third = this.third;
        Object second = this.second;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    OffsetProvider provider = (OffsetProvider) first;
                    Alignment alignment = (Alignment) second;
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Example of the number | 1 pattern: a stored 6 becomes 7 before
                    // updateChangedFlags, so the lowest bit is always set on the repeated call.
                    AndroidSelectionHandles_androidKt.a(provider, alignment, impl, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) first;
                    ProvidableCompositionLocal local = (ProvidableCompositionLocal) second;
                    ComposableLambdaImpl defaultContent = ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.a;
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    BasicTextContextMenuProviderKt.a(modifier, local, impl, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            case 2:
                {
                    TooltipState state = (TooltipState) first;
                    MutableState mutableState = (MutableState) second;
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    BasicTooltipKt.c(state, mutableState, impl, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            case 3:
                {
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Here 1 is ORed after updateChangedFlags instead of before, and the stored
                    // objects go to impl.f uncast.
                    impl.f(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(number) | 1);
                    return unit;
                }
            case 4:
                {
                    Modifier modifier = (Modifier) first;
                    ContextMenuColors colors = (ContextMenuColors) second;
                    Function1 function = (Function1) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Flags come from the constant 1, and the stored number follows them as a
                    // separate argument.
                    ContextMenuUi_androidKt.b(modifier, colors, function, composer,
                            RecomposeScopeImplKt.updateChangedFlags(1), this.number);
                    return unit;
                }
            case 5:
                {
                    // Kind 5 stores the colors in first and the modifier in second, the reverse of
                    // kind 4.
                    ContextMenuColors colors = (ContextMenuColors) first;
                    Modifier modifier = (Modifier) second;
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    ContextMenuUi_androidKt.a(colors, modifier, impl, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            case 6:
                {
                    TextContextMenuSession session = (TextContextMenuSession) first;
                    TextContextMenuDataProvider provider = (TextContextMenuDataProvider) second;
                    Function0 function = (Function0) third;
                    // Unlike the other cases the Integer is unboxed with intValue, which still
                    // throws on null or a non-Integer and otherwise has the same effect as the
                    // getClass checks.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    DefaultTextContextMenuDropdownProvider_androidKt.c(session, provider, function, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            case 7:
                {
                    LazyLayoutItemProvider provider = (LazyLayoutItemProvider) first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    // The stored number is passed between second and third, and the raw fields are
                    // used, so second and third stay uncast.
                    LazyLayoutItemContentFactoryKt.a(provider, this.second, this.number, this.third, composer, changedFlags);
                    return unit;
                }
            case 8:
                {
                    // Kind 8 expects a List in first and a String in second; the list is passed on
                    // as is, whatever its size.
                    List list = (List) first;
                    String text = (String) second;
                    Function0 function = (Function0) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    // number is the third argument of MessageReactions, between the text and the
                    // callback; the flags use the constant 1.
                    MessageReactionsComposeKt.MessageReactions(list, text, this.number, function, composer, changedFlags);
                    return unit;
                }
            case 9:
                {
                    DayActivity activity = (DayActivity) first;
                    String text = (String) second;
                    Modifier modifier = (Modifier) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    RecapBestDayViewKt.RecapBestDayView(activity, text, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            case 10:
                {
                    Function0 function = (Function0) first;
                    SharingUiState state = (SharingUiState) second;
                    Modifier modifier = (Modifier) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    SharingBackgroundModeButtonKt.SharingBackgroundModeButton(function, state, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            case 11:
                {
                    TextLinkScope scope = (TextLinkScope) first;
                    Object[] keys = (Object[]) second;
                    Function1 function = (Function1) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Kind 11 calls b on the stored TextLinkScope itself, passing the key array
                    // and the callback.
                    scope.b(keys, function, composer, RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
            default:
                {
                    // Both callbacks and the content lambda are cast here, so a kind above 11 or
                    // below 0 built with other types fails at these casts.
                    Function0 function = (Function0) first;
                    Function0 otherFunction = (Function0) second;
                    ComposableLambdaImpl impl = (ComposableLambdaImpl) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    ZoomableViewerKt.ZoomableViewer(function, otherFunction, impl, composer,
                            RecomposeScopeImplKt.updateChangedFlags(number | 1));
                    return unit;
                }
        }
    }
}
