/*
 * Bundles many unrelated two-argument callbacks into one Function2, and the id given at
 * construction picks the behaviour that invoke runs on every call. Several ids turn a Compose
 * state or text style object into its saveable form using a SaverScope. Three restart a composable
 * with fixed changed flags and two look up kotlinx serializers. One logs an analytics event, eight
 * forward to IntrinsicMeasurable, and two act as coroutine context fold steps. Instances hold no
 * state besides the id, so one object can be called any number of times.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.material.TabKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.text.EmojiSupportMatch;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextMotion;
import androidx.core.os.BundleKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.SettingsComposeKt;
import com.daltedex.stepup.analytics.SharingAnalytics;
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.coroutines.ThreadContextElement;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.SerializerCache;
import kotlinx.serialization.modules.SerializersModuleKt;

/**
 * An id outside 0–23 falls to the default branch, which expects a SaverScope and a TopAppBarState,
 * so an unexpected id with other argument types fails with a ClassCastException at call time.
 */
public final class LambdaDispatch implements Function2 {
    public final int id;

    public LambdaDispatch(int id) {
        this.id = id;
    }

    /**
     * The first argument is ignored; both constructors store only id.
     */
    public LambdaDispatch(int unused, int id) {
        this.id = id;
    }

    /**
     * Each case casts the arguments to its own types, so arguments that do not match the case for
     * this id throw ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        boolean vertical;
        // num and count are used only by case 22, where count stays 1 when the accumulator is not
        // an Integer.
        Integer num = null;
        int count = 1;
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            // Saves a PlatformParagraphStyle from style.a together with a newly created
            // EmojiSupportMatch, combined by CollectionsKt.j.
            case 0:
                SaverScope styleScope = (SaverScope) first;
                PlatformParagraphStyle style = (PlatformParagraphStyle) second;
                SaverKt$Saver$1 paragraphSaver = SaversKt.a;
                return CollectionsKt.j(style.a, new EmojiSupportMatch());
            case 1:
                SaverScope lineBreakScope = (SaverScope) first;
                LineBreak lineBreak = (LineBreak) second;
                // A LineBreak is saved as its boxed int field.
                return Integer.valueOf(lineBreak.a);
            case 2:
                SaverScope motionScope = (SaverScope) first;
                TextMotion motion = (TextMotion) second;
                SaverKt$Saver$1 motionSaver = SaversKt.a;
                // Saves a TextMotion as field a wrapped in TextMotion.Linearity, followed by field
                // b.
                return CollectionsKt.j(new TextMotion.Linearity(motion.a), motion.b);
            case 3:
                SaverScope scrollScope = (SaverScope) first;
                // Saves only the scroll position, read from the ScrollState's snapshot int state.
                return Integer.valueOf(((SnapshotMutableIntStateImpl) ((ScrollState) second).a).f());
            case 4:
                ((Integer) second).intValue();
                // The changed-flags Integer is unboxed only as a type and null check; the restart
                // always passes updateChangedFlags(1), not the incoming value.
                SegmentedButtonKt.a(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) first);
                return unit;
            case 5:
                KClass kClass = (KClass) first;
                List list = (List) second;
                SerializerCache serializerCache = SerializersCacheKt.a;
                kClass.getClass();
                list.getClass();
                // Cases 5 and 6 follow the same path. Both arguments are null-checked, the
                // type-argument serializers are resolved through SerializersKt.e on
                // SerializersModuleKt.a with true, and the class serializer is then looked up
                // through SerializersKt.a.
                ArrayList serializers = SerializersKt.e(SerializersModuleKt.a, list, true);
                serializers.getClass();
                return SerializersKt.a(kClass, serializers, new IndexedListValueSupplier(4, list));
            case 6:
                KClass kClass2 = (KClass) first;
                List typeArgumentsSerializers = (List) second;
                SerializerCache serializerCache2 = SerializersCacheKt.a;
                kClass2.getClass();
                typeArgumentsSerializers.getClass();
                ArrayList serializers2 = SerializersKt.e(SerializersModuleKt.a, typeArgumentsSerializers, true);
                serializers2.getClass();
                KSerializer serializer = SerializersKt.a(kClass2, serializers2, new IndexedListValueSupplier(5, typeArgumentsSerializers));
                // Only case 6 post-processes the result: a found serializer is passed to
                // BuiltinSerializersKt.b, and a missing one yields null rather than an exception.
                if (serializer != null) {
                    return BuiltinSerializersKt.b(serializer);
                }
                return null;
            case 7:
                ((Integer) second).intValue();
                SettingsComposeKt.SettingsContent(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) first);
                return unit;
            case 8:
                String type = (String) first;
                String source = (String) second;
                int sharingRequestCode = SharingUpdatesActivity.REQUEST_CODE;
                type.getClass();
                source.getClass();
                LinkedHashSet linkedHashSet = SharingAnalytics.loggedEvents;
                StepUpApplication stepUpApplication = AppModule.application;
                // Logs a "PhotoButtonTap" event with the two strings as the "Type" and "Source"
                // bundle entries; the earlier getClass calls throw NullPointerException first if
                // either string is null.
                AppModule.getFirebaseAnalyticsHelper().logEvent("PhotoButtonTap", BundleKt.a(new Pair("Type", type), new Pair("Source", source)));
                return unit;
            // Only checks that both strings are non-null; nothing else happens.
            case 9:
                ((String) first).getClass();
                ((String) second).getClass();
                return unit;
            case 10:
                SaverScope sheetScope = (SaverScope) first;
                // A SheetState is saved as a single Boolean from c().
                return Boolean.valueOf(((SheetState) second).c());
            case 11:
                ((Integer) second).intValue();
                TabKt.a(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) first);
                return unit;
            case 12:
                // Cases 12–19 pass the Integer to one of four IntrinsicMeasurable methods, and two
                // ids reach each method: A by 12 and 19, B by 13 and 14, t by 15 and 16, h by 17
                // and 18.
                return ((IntrinsicMeasurable) first).A(((Integer) second).intValue());
            case 13:
                return ((IntrinsicMeasurable) first).B(((Integer) second).intValue());
            case 14:
                return ((IntrinsicMeasurable) first).B(((Integer) second).intValue());
            case 15:
                return ((IntrinsicMeasurable) first).t(((Integer) second).intValue());
            case 16:
                return ((IntrinsicMeasurable) first).t(((Integer) second).intValue());
            case 17:
                return ((IntrinsicMeasurable) first).h(((Integer) second).intValue());
            case 18:
                return ((IntrinsicMeasurable) first).h(((Integer) second).intValue());
            case 19:
                return ((IntrinsicMeasurable) first).A(((Integer) second).intValue());
            case 20:
                SaverScope positionScope = (SaverScope) first;
                TextFieldScrollerPosition position = (TextFieldScrollerPosition) second;
                // Orientation is saved as a flag that is true only when the state equals
                // Orientation.Vertical and false for any other value.
                if (((SnapshotMutableStateImpl) position.f).getValue() == Orientation.Vertical) {
                    vertical = true;
                } else {
                    vertical = false;
                }
                // Saves the float state value followed by that orientation flag.
                return CollectionsKt.O(((SnapshotMutableFloatStateImpl) position.a).a(), vertical);
            case 21:
                SaverScope valueScope = (SaverScope) first;
                TextFieldValue value = (TextFieldValue) second;
                // Both parts are saved through the same scope: the text via SaversKt.a, and the
                // selection, rewrapped as a TextRange, via SaversKt.p.
                return CollectionsKt.j(SaversKt.a(value.a, SaversKt.a, valueScope), SaversKt.a(new TextRange(value.b), SaversKt.p, valueScope));
            case 22:
                // This fold step counts ThreadContextElements, and any other element returns the
                // accumulator unchanged. For a matching element, an accumulator of 0 returns the
                // element itself and an accumulator of 2 returns 3. A non-Integer accumulator is
                // treated as 1, so the step returns 2.
                final CoroutineContext.Element element = (CoroutineContext.Element) second;
                if (element instanceof ThreadContextElement) {
                    if (first instanceof Integer) {
                        num = (Integer) first;
                    }
                    if (num != null) {
                        count = num.intValue();
                    }
                    first = count == 0 ? element : Integer.valueOf(count + 1);
                }
                return first;
            case 23:
                // This fold step keeps the first ThreadContextElement seen. A non-null accumulator
                // wins; otherwise the element is taken if it is one, and null is returned when
                // neither is.
                ThreadContextElement threadContextElement = (ThreadContextElement) first;
                CoroutineContext.Element element2 = (CoroutineContext.Element) second;
                if (threadContextElement != null) {
                    return threadContextElement;
                }
                if (element2 instanceof ThreadContextElement) {
                    return (ThreadContextElement) element2;
                }
                return null;
            default:
                SaverScope appBarScope = (SaverScope) first;
                TopAppBarState state = (TopAppBarState) second;
                // Saves a TopAppBarState as three floats in a fixed order: field a, then b(), then
                // the float state in field b, so any reader of this list depends on that order.
                Float[] values = new Float[3];
                values[0] = Float.valueOf(state.a);
                values[1] = Float.valueOf(state.b());
                values[2] = Float.valueOf(((SnapshotMutableFloatStateImpl) state.b).a());
                return CollectionsKt.O(values);
        }
    }
}
