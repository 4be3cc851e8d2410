/*
 * Re-invokes one of four composable calls with arguments captured at construction, so the Composer
 * arrives as the first invoke argument and the stored values are cast back and forwarded. Each
 * constructor fixes mode, and invoke switches on it: 0 calls DialogContentFixedWidth, 1 calls
 * FlowLayoutKt.b, 2 calls FlowLayoutKt.a, and any other value, which the constructors only ever
 * set to 3, calls KlipyAttachmentImage. The Object and int fields are shared slots whose meaning
 * changes with mode, so a constructor and its switch branch must agree on which slot holds which
 * argument.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowOverflow;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.daltedex.stepup.activities.ui.chat.KlipyAttachmentPreviewComposeKt;
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo;
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda4
implements Function2 {
    /**
     * Chooses the invoke branch; each constructor sets it once and the field is final.
     */
    public final int mode;
    /**
     * Holds the modifier in modes 1 and 2, but the title in mode 0 and the text in mode 3.
     */
    public final Object modifier;
    public final Object value;
    public final Object two;
    /**
     * Holds maxItems in modes 1 and 2 and the changed flags in modes 0 and 3; invoke copies it
     * into flags every time but uses that copy only in modes 0 and 3.
     */
    public final int thirdService;
    public final Object changed;
    public final Function function0;
    /**
     * Holds maxLines in mode 1, the changed flags in mode 2, and the defaults bitmask in modes 0
     * and 3.
     */
    public final int defaultFlags;

    /**
     * In mode 2 changedFlags goes to defaultFlags, because thirdService already carries maxItems.
     */
    public ComposeContentLambda4(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement, int maxItems, FlowRowOverflow flowRowOverflow, ComposableLambdaImpl content, int changedFlags) {
        this.mode = 2;
        this.modifier = modifier;
        this.value = horizontalArrangement;
        this.two = verticalArrangement;
        this.thirdService = maxItems;
        this.changed = flowRowOverflow;
        this.function0 = content;
        this.defaultFlags = changedFlags;
    }

    /**
     * Mode 1 stores no changed flags at all, since maxLines takes the defaultFlags slot, so invoke
     * uses a fixed constant for this branch.
     */
    public ComposeContentLambda4(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement, Alignment.Vertical verticalAlignment, int maxItems, int maxLines, ComposableLambdaImpl content, int changedFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.value = horizontalArrangement;
        this.two = verticalArrangement;
        this.changed = verticalAlignment;
        this.thirdService = maxItems;
        this.defaultFlags = maxLines;
        this.function0 = content;
    }

    /**
     * Mode 3 swaps the usual slots: the selection goes to value and the text to modifier, matching
     * the casts in the default branch.
     */
    public ComposeContentLambda4(KlipySelection klipySelection, String text, ContentScale contentScale, Modifier modifier, Function1 callback, int changedFlags, int defaults) {
        this.mode = 3;
        this.value = klipySelection;
        this.modifier = text;
        this.two = contentScale;
        this.changed = modifier;
        this.function0 = callback;
        this.thirdService = changedFlags;
        this.defaultFlags = defaults;
    }

    public ComposeContentLambda4(String title, String message, List list, DialogContentButtonVo dialogContentButtonVo, Function2 content, int changedFlags, int defaults) {
        this.mode = 0;
        this.modifier = title;
        this.value = message;
        this.two = list;
        this.changed = dialogContentButtonVo;
        this.function0 = content;
        this.thirdService = changedFlags;
        this.defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Example: with thirdService 4 in mode 0, flags | 1 gives 5 before it reaches
        // updateChangedFlags; bit 0 is forced on wherever stored flags are used.
        int flags = this.thirdService;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                String title = (String) this.modifier;
                String message = (String) this.value;
                List list = (List) this.two;
                DialogContentButtonVo button = (DialogContentButtonVo) this.changed;
                Function2 content = (Function2) this.function0;
                Composer composer = (Composer) composerArg;
                // defaultFlags is forwarded unchanged as the last argument.
                DialogContentComposeKt.DialogContentFixedWidth(title, message, list, button, content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
                return unit;
            }
            case 1: {
                Modifier modifier = (Modifier) this.modifier;
                Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal) this.value;
                Arrangement.Vertical verticalArrangement = (Arrangement.Vertical) this.two;
                Alignment.Vertical verticalAlignment = (Alignment.Vertical) this.changed;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.function0;
                Composer composer = (Composer) composerArg;
                // The constant 1572871 takes the place of stored changed flags here, because the
                // mode-1 constructor keeps none.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1572871);
                // In this mode thirdService and defaultFlags carry maxItems and maxLines, not
                // flags.
                FlowLayoutKt.b(modifier, horizontalArrangement, verticalArrangement, verticalAlignment,
                        this.thirdService, this.defaultFlags, content, composer, updatedFlags);
                return unit;
            }
            case 2: {
                Modifier modifier = (Modifier) this.modifier;
                Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal) this.value;
                Arrangement.Vertical verticalArrangement = (Arrangement.Vertical) this.two;
                FlowRowOverflow overflow = (FlowRowOverflow) this.changed;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.function0;
                Composer composer = (Composer) composerArg;
                // Here the changed flags sit in defaultFlags, so they, and not flags, get bit 0
                // set; thirdService is passed on as maxItems.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                FlowLayoutKt.a(modifier, horizontalArrangement, verticalArrangement, this.thirdService, overflow,
                        content, composer, updatedFlags);
                return unit;
            }
            // Reached only by mode 3, the one value the constructors set besides 0, 1 and 2.
            default: {
                KlipySelection selection = (KlipySelection) this.value;
                String text = (String) this.modifier;
                ContentScale contentScale = (ContentScale) this.two;
                Modifier modifier = (Modifier) this.changed;
                Function1 callback = (Function1) this.function0;
                Composer composer = (Composer) composerArg;
                // Uses thirdService with bit 0 set as the changed flags and defaultFlags as the
                // last argument, the same layout as mode 0.
                KlipyAttachmentPreviewComposeKt.KlipyAttachmentImage(selection, text, contentScale, modifier,
                        callback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
                return unit;
            }
        }
    }
}
