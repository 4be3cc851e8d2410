/*
 * Gathers small Function1 bodies selected by kind: mapping email-auth responses to Result,
 * returning fixed success values, setting up semantics and graphics layers, and checking input
 * types. The constructor stores only kind. invoke casts its single argument to the type that kind
 * expects, so any other type throws ClassCastException. Several kinds ignore their input and
 * return Unit or a fixed Boolean.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.internal.ParentSemanticsNode;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.google.gson.JsonElement;
import com.daltedex.stepup.fragments.chatuimodel.MessageOnDateVo;
import com.daltedex.stepup.network.beans.ErrorCode;
import com.daltedex.stepup.network.beans.Result;
import com.daltedex.stepup.recap.sharing.ShareDestination;
import com.daltedex.stepup.recap.sharing.SharingUpdateType;
import com.daltedex.stepup.stepmodel.email.CompleteEmailSignInResponse;
import com.daltedex.stepup.stepmodel.email.GenericEmailAuthResponse;
import com.daltedex.stepup.stepmodel.email.InitiateEmailSignInResponse;
import com.daltedex.stepup.stepmodel.email.RecoveryEmailResponse;

import kotlin.Unit;
import kotlin.collections.CollectionsKt___CollectionsKt$asSequence$$inlined$Sequence$1;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ResultMapper2 implements Function1 {

    public final /* synthetic */ int kind;

    public /* synthetic */ ResultMapper2(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int kind = this.kind;
        // It stays null, and kind 15 returns it when the element is not a dispatcher.
        CoroutineDispatcher coroutineDispatcher = null;
        Unit unit = Unit.a;
        switch (kind) {
            case 0:
                // Wraps the chatMessageVos iterable of the given MessageOnDateVo in a Sequence.
                return new CollectionsKt___CollectionsKt$asSequence$$inlined$Sequence$1((Iterable) ((MessageOnDateVo) input).chatMessageVos);
            case 1:
                // Kinds 1, 7, 8 and 19 all return Result.success(Unit), whatever the input.
                return Result.Companion.success(unit);
            case 2:
                // Kinds 2, 14 and 16 leave their input untouched and return Unit.
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) input;
                return unit;
            case 3:
                TraversableNode descendantWithProperty = (TraversableNode) input;
                descendantWithProperty.getClass();
                // The cast assumes a ParentSemanticsNode. The code sets its p field to false,
                // calls V() on the node returned by DelegatableNodeKt.g, and returns FALSE.
                ParentSemanticsNode parentSemanticsNode = (ParentSemanticsNode) descendantWithProperty;
                parentSemanticsNode.p = false;
                DelegatableNodeKt.g(parentSemanticsNode).V();
                return Boolean.FALSE;
            case 4:
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) input;
                PaddingValuesImpl chipPadding = ChipKt.a;
                // Calls SemanticsPropertiesKt.i on the receiver with the value 1.
                SemanticsPropertiesKt.i(receiver, 1);
                return unit;
            case 5:
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) input;
                // Calls s(0f), D1(null) and x0(true) on the layer scope, in that order.
                graphicsLayer.s(0.0f);
                graphicsLayer.D1(null);
                graphicsLayer.x0(true);
                return unit;
            case 6:
                // Kind 6 never returns normally, because throw null raises a NullPointerException.
                Offset pressPoint = (Offset) input;
                throw null;
            case 7:
                return Result.Companion.success(unit);
            case 8:
                return Result.Companion.success(unit);
            // Kinds 9 to 13 only check that the input is a non-null value of the expected type. A
            // null input makes getClass throw NullPointerException.
            case 9:
                ((String) input).getClass();
                return unit;
            case 10:
                ((String) input).getClass();
                return unit;
            case 11:
                ((Boolean) input).getClass();
                return unit;
            case 12:
                ((SharingUpdateType) input).getClass();
                return unit;
            case 13:
                ((ShareDestination) input).getClass();
                return unit;
            case 14:
                Placeable.PlacementScope layout = (Placeable.PlacementScope) input;
                return unit;
            case 15:
                CoroutineContext.Element it = (CoroutineContext.Element) input;
                // Returns the element itself if it is a CoroutineDispatcher, and null otherwise.
                // For example, a Job element gives null.
                return it instanceof CoroutineDispatcher ? (CoroutineDispatcher) it : coroutineDispatcher;
            case 16:
                SemanticsPropertyReceiver $this$semantics2 = (SemanticsPropertyReceiver) input;
                return unit;
            case 17:
                final SemanticsPropertyReceiver receiver2 = (SemanticsPropertyReceiver) input;
                // Both range suppliers are ConstantValueSupplier(3) and the flag is false. The
                // range is stored under SemanticsProperties.t.
                ScrollAxisRange scrollAxisRange = new ScrollAxisRange(new ConstantValueSupplier(3), new ConstantValueSupplier(3), false);
                KProperty[] properties = SemanticsPropertiesKt.a;
                SemanticsPropertyKey rangeKey = SemanticsProperties.t;
                KProperty rangeProperty = SemanticsPropertiesKt.a[11];
                receiver2.a(rangeKey, scrollAxisRange);
                return unit;
            case 18:
                // Kind 18 applies SemanticsPropertiesKt.k to the receiver and returns Unit.
                SemanticsPropertiesKt.k((SemanticsPropertyReceiver) input);
                return unit;
            case 19:
                return Result.Companion.success(unit);
            case 20:
                // Kinds 20 and 21 take an Offset and return Unit.
                Offset offset = (Offset) input;
                float touchSlop = DragGestureDetectorKt.a;
                return unit;
            case 21:
                Offset dragOffset = (Offset) input;
                float touchSlop2 = DragGestureDetectorKt.a;
                return unit;
            case 22:
            case 23:
                // Both kinds accept every pointer change by returning TRUE.
                PointerInputChange change = (PointerInputChange) input;
                return Boolean.TRUE;
            case 24:
                GenericEmailAuthResponse genericResponse = (GenericEmailAuthResponse) input;
                genericResponse.getClass();
                // The result is success wrapping the response itself when getError() is null or
                // StringsKt.v returns true for it. Otherwise it is a failure whose
                // ErrorCode.Failed carries the error text. Kinds 26, 27, 28 and the default branch
                // apply the same rule.
                if (genericResponse.getError() == null || StringsKt.v(genericResponse.getError())) {
                    return Result.Companion.success(genericResponse);
                }
                return Result.Companion.failure(new ErrorCode.Failed(genericResponse.getError(), null, 2, null));
            case 25:
                ((JsonElement) input).getClass();
                // Any non-null JsonElement maps to success(TRUE), and its content is never read.
                return Result.Companion.success(Boolean.TRUE);
            case 26:
                CompleteEmailSignInResponse completeResponse = (CompleteEmailSignInResponse) input;
                completeResponse.getClass();
                // The same error rule applies, with the CompleteEmailSignInResponse wrapped on
                // success.
                if (completeResponse.getError() == null || StringsKt.v(completeResponse.getError())) {
                    return Result.Companion.success(completeResponse);
                }
                return Result.Companion.failure(new ErrorCode.Failed(completeResponse.getError(), null, 2, null));
            case 27:
                GenericEmailAuthResponse genericResponse2 = (GenericEmailAuthResponse) input;
                genericResponse2.getClass();
                // Identical to kind 24 for a GenericEmailAuthResponse.
                if (genericResponse2.getError() == null || StringsKt.v(genericResponse2.getError())) {
                    return Result.Companion.success(genericResponse2);
                }
                return Result.Companion.failure(new ErrorCode.Failed(genericResponse2.getError(), null, 2, null));
            case 28:
                InitiateEmailSignInResponse initiateResponse = (InitiateEmailSignInResponse) input;
                initiateResponse.getClass();
                // The same error rule applies, wrapping the InitiateEmailSignInResponse on
                // success.
                if (initiateResponse.getError() == null || StringsKt.v(initiateResponse.getError())) {
                    return Result.Companion.success(initiateResponse);
                }
                return Result.Companion.failure(new ErrorCode.Failed(initiateResponse.getError(), null, 2, null));
            default:
                // Every kind above 28 lands here and must be given a RecoveryEmailResponse.
                RecoveryEmailResponse recoveryResponse = (RecoveryEmailResponse) input;
                recoveryResponse.getClass();
                if (recoveryResponse.getError() == null || StringsKt.v(recoveryResponse.getError())) {
                    return Result.Companion.success(recoveryResponse);
                }
                return Result.Companion.failure(new ErrorCode.Failed(recoveryResponse.getError(), null, 2, null));
        }
    }
}
