/*
 * One Function1 class serves many unrelated Compose and app callbacks, choosing its behavior by
 * the mode fixed at construction. invoke switches on that mode, casts the single argument to the
 * type the case expects, and returns either Unit or a computed value. Several cases only cast or
 * null-check the argument, so a wrong type or a null still fails with ClassCastException or
 * NullPointerException. Only the mode is stored, so a single instance such as
 * AnchoredDraggableKt.a can be reused wherever its mode fits.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.ComputedProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.TextLayoutResult;

import com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt;
import com.daltedex.stepup.chat.attachment.prepare.PickedImage;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.fragments.chatuimodel.MessageOnDateVo;
import com.daltedex.stepup.friends.ui.BlockedContactsListComposeKt;
import com.daltedex.stepup.network.beans.Result;
import com.daltedex.stepup.stepmodel.friends.FriendRef;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt___CollectionsKt$asSequence$$inlined$Sequence$1;
import kotlin.jvm.functions.Function1;

public final class ComposeLambdaDispatcher2 implements Function1 {
    public final int mode;

    public ComposeLambdaDispatcher2(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // Modes 0 and 1 behave the same: the argument must be a SemanticsPropertyReceiver,
            // nothing is set on it, and Unit comes back.
            case 0:
                {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    Modifier modifier = AccessibilityUtilKt.a;
                    return unit;
                }
            case 1:
                {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    Modifier modifier = AccessibilityUtilKt.a;
                    return unit;
                }
            // Halves the value, e.g. 300f gives 150f; a null argument fails when the Float is
            // unboxed.
            case 2:
                {
                    float value = (Float) obj;
                    TweenSpec tweenSpec = AnchoredDraggableDefaults.a;
                    return Float.valueOf(value / 2.0f);
                }
            // Every pointer change is accepted: true comes back whatever the change holds.
            case 3:
                {
                    PointerInputChange change = (PointerInputChange) obj;
                    ComposeLambdaDispatcher2 dispatcher = AnchoredDraggableKt.a;
                    return Boolean.TRUE;
                }
            // The Integer is only null-checked through getClass(); every non-null input gives
            // Float.NaN.
            case 4:
                {
                    ((Integer) obj).getClass();
                    ComposeLambdaDispatcher2 dispatcher = AnchoredDraggableKt.a;
                    return Float.valueOf(Float.NaN);
                }
            // Nothing is cast here, so any argument, null included, yields true.
            case 5:
                return Boolean.TRUE;
            // Paragraph styles are filtered out: a ParagraphStyle gives false and any other
            // annotation gives true. Because instanceof is false for null, a null annotation also
            // gives true.
            case 6:
                {
                    AnnotatedString.Annotation annotation = (AnnotatedString.Annotation) obj;
                    AnnotatedString annotatedString = AnnotatedStringKt.a;
                    return Boolean.valueOf(!(annotation instanceof ParagraphStyle));
                }
            // The width is the upper 32 bits of the long from rulerScope.i1().a(), e.g.
            // 0x000000C8_00000064 gives 200. G0 then receives BadgeKt.b with that width and
            // BadgeKt.a with 0.
            case 7:
                {
                    RulerScope rulerScope = (RulerScope) obj;
                    float width = (int) (rulerScope.i1().a() >> 32);
                    rulerScope.G0(BadgeKt.b, width);
                    rulerScope.G0(BadgeKt.a, 0.0f);
                    return unit;
                }
            // The argument must be a Context; its ContentResolver is wrapped in a fresh
            // DefaultContentResolverForSecureTextField object on each call.
            case 8:
                {
                    ContentResolver contentResolver = ((Context) obj).getContentResolver();
                    return new BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1(contentResolver);
                }
            // Modes 9 and 10 behave the same, casting to TextLayoutResult and returning Unit with
            // no other effect.
            case 9:
                {
                    TextLayoutResult result = (TextLayoutResult) obj;
                    TextFieldDecorator decorator = BasicTextFieldKt.a;
                    return unit;
                }
            case 10:
                {
                    TextLayoutResult result = (TextLayoutResult) obj;
                    TextFieldDecorator decorator = BasicTextFieldKt.a;
                    return unit;
                }
            // The same Long object is returned; calling longValue() first makes a null argument
            // throw NullPointerException instead of passing through.
            case 11:
                {
                    Long value = (Long) obj;
                    value.longValue();
                    return value;
                }
            case 12:
                {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    SemanticsPropertiesKt.g(receiver, 1);
                    SemanticsPropertiesKt.h(receiver, null);
                    return unit;
                }
            // getClass() rejects a null FriendRef with NullPointerException before its id is read;
            // the result is whatever getId returns.
            case 13:
                {
                    FriendRef friendRef = (FriendRef) obj;
                    List contacts = BlockedContactsListComposeKt.contactList;
                    friendRef.getClass();
                    return friendRef.getId();
                }
            // Mode 18 makes the same single d2() call on the ContentDrawScope as this mode.
            case 14:
                ((ContentDrawScope) obj).d2();
                return unit;
            case 15:
                {
                    CompositionLocalAccessorScope scope = (CompositionLocalAccessorScope) obj;
                    ComputedProvidableCompositionLocal local = BringIntoViewSpec_androidKt.a;
                    Object spec;
                    // Leanback (TV) devices get their own bring-into-view spec.
                    if (!((Context) scope.b(AndroidCompositionLocals_androidKt.b)).getPackageManager()
                            .hasSystemFeature("android.software.leanback")) {
                        // Any device reporting no leanback feature gets the companion's c spec;
                        // BringIntoViewSpec.a is null-checked first through getClass().
                        BringIntoViewSpec.a.getClass();
                        spec = BringIntoViewSpec.Companion.c;
                    } else {
                        spec = BringIntoViewSpec_androidKt.b;
                    }
                    return spec;
                }
            // Modes 16 and 17 are identical, each passing 0 to SemanticsPropertiesKt.i.
            case 16:
                SemanticsPropertiesKt.i((SemanticsPropertyReceiver) obj, 0);
                return unit;
            case 17:
                SemanticsPropertiesKt.i((SemanticsPropertyReceiver) obj, 0);
                return unit;
            case 18:
                ((ContentDrawScope) obj).d2();
                return unit;
            // The placement scope is cast and nothing is placed through it.
            case 19:
                {
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                    return unit;
                }
            // Rebuilds pager state from a saved two-element list: index 0 must hold the Integer
            // page and index 1 the Float offset, e.g. [2, 0.5f] gives page 2 at offset 0.5. A
            // shorter list throws IndexOutOfBoundsException, and the whole list is captured by the
            // mode-0 SerializerProviderLambda passed as the third argument.
            case 20:
                {
                    List list = (List) obj;
                    Object page = list.get(0);
                    page.getClass();
                    int pageIndex = (Integer) page;
                    Object offset = list.get(1);
                    offset.getClass();
                    float pageOffset = (Float) offset;
                    return new CarouselPagerState(pageIndex, pageOffset, new SerializerProviderLambda(0, list));
                }
            // Reads the list exactly as mode 20 does, but captures it in a mode-1
            // SerializerProviderLambda and stores the resulting CarouselPagerState in a new
            // CarouselState's a field.
            case 21:
                {
                    List list = (List) obj;
                    Object page = list.get(0);
                    page.getClass();
                    int pageIndex = (Integer) page;
                    Object offset = list.get(1);
                    offset.getClass();
                    float pageOffset = (Float) offset;
                    SerializerProviderLambda pageCount = new SerializerProviderLambda(1, list);
                    CarouselState carouselState = new CarouselState();
                    carouselState.a = new CarouselPagerState(pageIndex, pageOffset, pageCount);
                    return carouselState;
                }
            // Modes 22 to 25 only null-check an argument of the cast type and return Unit.
            case 22:
                ((Double) obj).getClass();
                return unit;
            case 23:
                ((String) obj).getClass();
                return unit;
            case 24:
                ((PickedImage) obj).getClass();
                return unit;
            case 25:
                ((KlipySelection) obj).getClass();
                return unit;
            case 26:
                {
                    // A null Measured is rejected by getClass() before its l() result is returned.
                    Measured measured = (Measured) obj;
                    HorizontalAlignmentLine alignmentLine = ChatMessageComposeKt.messageAlignmentLine;
                    measured.getClass();
                    return measured.l();
                }
            case 27:
                {
                    // The Sequence wraps the same Iterable, so each iteration walks chatMessageVos
                    // as it is at that moment rather than a snapshot.
                    Iterable iterable = (Iterable) ((MessageOnDateVo) obj).chatMessageVos;
                    return new CollectionsKt___CollectionsKt$asSequence$$inlined$Sequence$1(iterable);
                }
            // Modes 28 and above share this behavior through the default branch: the Void argument
            // is ignored and Result.success(Unit) comes back.
            case 28:
                {
                    Void ignored = (Void) obj;
                    return Result.Companion.success(unit);
                }
            default:
                {
                    Void ignored = (Void) obj;
                    return Result.Companion.success(unit);
                }
        }
    }
}
