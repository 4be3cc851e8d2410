/*
 * Bundles many small two-argument lambdas into one Function2 and picks one by the variant number
 * fixed at construction; invoke switches on that number. The cases fall into groups by argument
 * types: alignment lambdas taking a size and a LayoutDirection, save functions taking a SaverScope
 * and a state object, a fold step joining a String with a CoroutineContext.Element, and composable
 * bodies taking a Composer and an Integer flag word. The composable cases draw icons or call
 * preview content for the app's dialogs and bottom tab bar. Some icons are vector paths built on
 * first use and stored in static fields. Instances hold nothing but the variant, while those
 * static icon fields are shared by every instance.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DateRangeKt;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.LayoutDirection;

import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogComposeKt;
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackDialogComposeKt;
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackUiState;
import com.daltedex.stepup.navigation.BottomTabsBarComposeKt;
import com.daltedex.stepup.stepmodel.HCRawRecord;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ComposePreviewLambda implements Function2 {
    /**
     * Set once per instance and never changed. Every invoke switches on it, so it fixes both the
     * argument types that call must pass and the kind of value returned.
     */
    public final int variant;

    // This constructor always selects the bottom tabs bar lambda, whatever is passed in.
    public ComposePreviewLambda(int unused) {
        this.variant = 4;
    }

    /**
     * variant is stored as given. Values 0 to 12 and 16 to 26 pick their own case, and anything else,
     * including negatives, falls to default.
     */
    public ComposePreviewLambda(byte marker, int variant) {
        this.variant = variant;
    }

    /**
     * Neither argument is checked before its cast. Passing types other than the ones a case
     * expects throws ClassCastException, and a null where an Integer is unboxed throws
     * NullPointerException. Composable-shaped cases return Unit.INSTANCE, and the other cases
     * return the value they compute.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0: {
                // Cases 0 to 2 share this shape: the Integer is unboxed and passed together with a
                // fixed 0 to an alignment object taken from Alignment.Companion. Cases 0 and 1
                // also pass on the layout direction.
                int size = (Integer) first;
                LayoutDirection direction = (LayoutDirection) second;
                return Alignment.Companion.n.a(0, size, direction);
            }
            case 1: {
                int size = (Integer) first;
                LayoutDirection direction = (LayoutDirection) second;
                return Alignment.Companion.m.a(0, size, direction);
            }
            case 2: {
                int size = (Integer) first;
                LayoutDirection direction = (LayoutDirection) second;
                return Alignment.Companion.k.a(0, size);
            }
            case 3: {
                // This has the shape of the save side of a Saver: a SaverScope and the state
                // object come in, and one value goes out.
                SaverScope scope = (SaverScope) first;
                Float[] values = new Float[3];
                BottomAppBarState state = (BottomAppBarState) second;
                int ignored = BottomAppBarState.Companion.a;
                // Indexes 0, 1 and 2 hold d(), b() and c() in that order, and the whole array is
                // handed to CollectionsKt.O. Swapping these lines changes which value sits at
                // which index of what it receives.
                values[0] = state.d();
                values[1] = state.b();
                values[2] = state.c();
                return CollectionsKt.O(values);
            }
            case 4: {
                Composer composer = (Composer) first;
                // Only the Composer is used here. The second argument is never unboxed, so unlike
                // the other composable cases a null second argument does not fail in this one.
                BottomTabsBarComposeKt.BottomTabsBarPreview(RecomposeScopeImplKt.a(7), composer);
                return Unit.INSTANCE;
            }
            case 5: {
                SaverScope scope = (SaverScope) first;
                Object[] values = new Object[3];
                CarouselPagerState state = (CarouselPagerState) second;
                int ignored = CarouselPagerState.K;
                // Case 6 below reads the same three kinds of value from the CarouselPagerState
                // held inside a CarouselState. This case reads them from a bare
                // CarouselPagerState.
                values[0] = state.k();
                // The second entry is not l() as returned: RangesKt.b is applied to it with the
                // bounds -0.5 and 0.5. Case 6 stores pagerState.l() unchanged.
                values[1] = RangesKt.b(state.l(), -0.5F, 0.5F);
                // Field J is cast to SnapshotMutableStateImpl before getValue() is read. If J
                // holds any other State implementation, the cast throws ClassCastException.
                values[2] = ((SnapshotMutableStateImpl) state.J).getValue();
                return CollectionsKt.O(values);
            }
            case 6: {
                SaverScope scope = (SaverScope) first;
                Object[] values = new Object[3];
                CarouselState state = (CarouselState) second;
                // A CarouselState is saved through the CarouselPagerState in its field a. The
                // values k(), l() and n() of that object fill indexes 0 to 2, in the same
                // positions case 5 uses for its first two values.
                values[0] = state.a.k();
                CarouselPagerState pagerState = state.a;
                values[1] = pagerState.l();
                values[2] = pagerState.n();
                return CollectionsKt.O(values);
            }
            case 7: {
                String str = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // Folds context elements into a comma-separated string. An empty accumulator
                // yields just the element's text, so no leading separator appears. Starting from
                // "" with elements A then B, the first call gives "A" and the second gives "A, B".
                return str.isEmpty() ? element.toString() : str + ", " + element;
            }
            case 8: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // Every composable case opens with this test. With changed equal to 2 the second
                // argument is false, and with 0, 1 or 3 it is true; changed & 1 passes the low bit
                // on its own. When r returns false, only G runs and the case returns without
                // reaching its drawing calls.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Draws the vector from ArrowBackKt.a() with a null description, no modifier
                    // and Color.d as tint. This class does not cache that vector.
                    IconKt.b(ArrowBackKt.a(), null, null, Color.d, composer, 3120, 4);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Material "Filled.Add" icon, built once and cached
                    ImageVector icon = AddKt.a;
                    // When the static field is null, the vector is built here and stored in it.
                    // Any later invocation, from any instance, finds the field set and skips
                    // straight to drawing.
                    if (icon == null) {
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.Add", 24.0F, 24.0F, 24.0F,
                                24.0F, 0L, 0, false, 96);
                        int ignored = VectorKt.a;
                        SolidColor fill = new SolidColor(Color.b);
                        PathBuilder path = new PathBuilder();
                        path.g(19.0F, 13.0F);
                        path.d(-6.0F);
                        path.i(6.0F);
                        path.d(-2.0F);
                        path.i(-6.0F);
                        PathNode.HorizontalTo horizontalTo = new PathNode.HorizontalTo(5.0F);
                        // nodes is the same list object as path.a. Nodes added through it go in at
                        // this point in the sequence of path calls, and that list is what
                        // ImageVector.Builder.c receives with the fill. Moving an add therefore
                        // changes the order of the path data.
                        ArrayList nodes = path.a;
                        nodes.add(horizontalTo);
                        path.i(-2.0F);
                        path.d(6.0F);
                        nodes.add(new PathNode.VerticalTo(5.0F));
                        path.d(2.0F);
                        path.i(6.0F);
                        path.d(6.0F);
                        path.i(2.0F);
                        path.a();
                        // Runs only after every node is in the list, and builder.d() follows it. A
                        // node added after this line would come after the list was handed over.
                        ImageVector.Builder.c(builder, nodes, fill);
                        icon = builder.d();
                        AddKt.a = icon;
                    }
                    // Unlike most icon cases here, this one gets its description from a string
                    // resource through the Composer. It also passes SizeKt.p with 26.0 as the
                    // modifier instead of null.
                    String description = StringResources_androidKt.a(2131886145, composer);
                    long tint = Color.d;
                    IconKt.b(icon, description, SizeKt.p(Modifier.Companion.a, 26.0F), tint, composer, 3456, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Draws a painter loaded from a drawable resource rather than a vector. Case
                    // 26 uses the same resource id with another tint and modifier.
                    Painter painter = PainterResources_androidKt.a(2131231028, composer);
                    long tint = Color.d;
                    IconKt.a(painter, null, SizeKt.p(Modifier.Companion.a, 24.0F), tint, composer, 3504, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Case 11 previews the dialog with empty text and false. Case 12 repeats the
                    // same steps with sample text and true.
                    DeleteAccountFeedbackUiState state = new DeleteAccountFeedbackUiState("", false);
                    Object empty = Composer.Companion.a;
                    // Each of the three lookups compares what composer.z() returns with the
                    // sentinel Composer.Companion.a. Only on a match is a new object built and
                    // passed to composer.s; otherwise the returned object is reused. The lookups
                    // run in one fixed order on every pass, and each result is cast to the
                    // function type expected at its position.
                    Object remembered = composer.z();
                    if (remembered == empty) {
                        remembered = new ResultMapper2(9);
                        composer.s(remembered);
                    }
                    Function1 function1 = (Function1) remembered;
                    Object remembered2 = composer.z();
                    if (remembered2 == empty) {
                        remembered2 = new DefaultsProvider(6);
                        composer.s(remembered2);
                    }
                    Function0 function0 = (Function0) remembered2;
                    Object remembered3 = composer.z();
                    if (remembered3 == empty) {
                        remembered3 = new DefaultsProvider(7);
                        composer.s(remembered3);
                    }
                    // The three looked-up objects go in as one Function1 and two Function0
                    // arguments, in the order they were looked up.
                    DeleteAccountFeedbackDialogComposeKt.DeleteAccountFeedbackDialog(state, function1, function0,
                            (Function0) remembered3, composer, 3504);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Same steps as case 11, but the state holds sample text with true, and the
                    // callback objects are built with the numbers 10, 8 and 9 instead of 9, 6 and
                    // 7.
                    DeleteAccountFeedbackUiState state = new DeleteAccountFeedbackUiState("test feedback", true);
                    Object empty = Composer.Companion.a;
                    Object remembered = composer.z();
                    if (remembered == empty) {
                        remembered = new ResultMapper2(10);
                        composer.s(remembered);
                    }
                    Function1 function1 = (Function1) remembered;
                    Object remembered2 = composer.z();
                    if (remembered2 == empty) {
                        remembered2 = new DefaultsProvider(8);
                        composer.s(remembered2);
                    }
                    Function0 function0 = (Function0) remembered2;
                    Object remembered3 = composer.z();
                    if (remembered3 == empty) {
                        remembered3 = new DefaultsProvider(9);
                        composer.s(remembered3);
                    }
                    DeleteAccountFeedbackDialogComposeKt.DeleteAccountFeedbackDialog(state, function1, function0,
                            (Function0) remembered3, composer, 3504);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Loads a painter from a drawable resource and draws it with a null
                    // description, no modifier and Color.d as tint. Case 18 follows the same
                    // argument pattern with another resource id.
                    IconKt.a(PainterResources_androidKt.a(2131230994, composer), null, null, Color.d, composer,
                            3120, 4);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Material "Filled.Settings" icon, built once and cached
                    ImageVector icon = SettingsKt.a;
                    // Same build-once pattern as case 9, with a longer path in two groups. Each
                    // group is opened by path.g and ended by path.a().
                    if (icon == null) {
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.Settings", 24.0F, 24.0F,
                                24.0F, 24.0F, 0L, 0, false, 96);
                        int ignored = VectorKt.a;
                        SolidColor fill = new SolidColor(Color.b);
                        PathBuilder path = new PathBuilder();
                        path.g(19.14F, 12.94F);
                        path.c(0.04F, -0.3F, 0.06F, -0.61F, 0.06F, -0.94F);
                        path.c(0.0F, -0.32F, -0.02F, -0.64F, -0.07F, -0.94F);
                        path.f(2.03F, -1.58F);
                        path.c(0.18F, -0.14F, 0.23F, -0.41F, 0.12F, -0.61F);
                        path.f(-1.92F, -3.32F);
                        path.c(-0.12F, -0.22F, -0.37F, -0.29F, -0.59F, -0.22F);
                        path.f(-2.39F, 0.96F);
                        path.c(-0.5F, -0.38F, -1.03F, -0.7F, -1.62F, -0.94F);
                        path.e(14.4F, 2.81F);
                        path.c(-0.04F, -0.24F, -0.24F, -0.41F, -0.48F, -0.41F);
                        path.d(-3.84F);
                        path.c(-0.24F, 0.0F, -0.43F, 0.17F, -0.47F, 0.41F);
                        path.e(9.25F, 5.35F);
                        path.b(8.66F, 5.59F, 8.12F, 5.92F, 7.63F, 6.29F);
                        path.e(5.24F, 5.33F);
                        path.c(-0.22F, -0.08F, -0.47F, 0.0F, -0.59F, 0.22F);
                        path.e(2.74F, 8.87F);
                        path.b(2.62F, 9.08F, 2.66F, 9.34F, 2.86F, 9.48F);
                        path.f(2.03F, 1.58F);
                        path.b(4.84F, 11.36F, 4.8F, 11.69F, 4.8F, 12.0F);
                        path.h(0.02F, 0.64F, 0.07F, 0.94F);
                        path.f(-2.03F, 1.58F);
                        path.c(-0.18F, 0.14F, -0.23F, 0.41F, -0.12F, 0.61F);
                        path.f(1.92F, 3.32F);
                        path.c(0.12F, 0.22F, 0.37F, 0.29F, 0.59F, 0.22F);
                        path.f(2.39F, -0.96F);
                        path.c(0.5F, 0.38F, 1.03F, 0.7F, 1.62F, 0.94F);
                        path.f(0.36F, 2.54F);
                        path.c(0.05F, 0.24F, 0.24F, 0.41F, 0.48F, 0.41F);
                        path.d(3.84F);
                        path.c(0.24F, 0.0F, 0.44F, -0.17F, 0.47F, -0.41F);
                        path.f(0.36F, -2.54F);
                        path.c(0.59F, -0.24F, 1.13F, -0.56F, 1.62F, -0.94F);
                        path.f(2.39F, 0.96F);
                        path.c(0.22F, 0.08F, 0.47F, 0.0F, 0.59F, -0.22F);
                        path.f(1.92F, -3.32F);
                        path.c(0.12F, -0.22F, 0.07F, -0.47F, -0.12F, -0.61F);
                        path.e(19.14F, 12.94F);
                        path.a();
                        path.g(12.0F, 15.6F);
                        path.c(-1.98F, 0.0F, -3.6F, -1.62F, -3.6F, -3.6F);
                        path.h(1.62F, -3.6F, 3.6F, -3.6F);
                        path.h(3.6F, 1.62F, 3.6F, 3.6F);
                        PathNode.ReflectiveCurveTo reflectiveCurveTo = new PathNode.ReflectiveCurveTo(13.98F, 15.6F,
                                12.0F, 15.6F);
                        // As in case 9, the ReflectiveCurveTo node goes straight into path.a. It
                        // therefore follows the two path.h calls and comes before the closing
                        // path.a().
                        ArrayList nodes = path.a;
                        nodes.add(reflectiveCurveTo);
                        path.a();
                        ImageVector.Builder.c(builder, nodes, fill);
                        icon = builder.d();
                        SettingsKt.a = icon;
                    }
                    // Drawn with a null description, no modifier and Color.d as tint, with the
                    // same trailing flags as case 8.
                    IconKt.b(icon, null, null, Color.d, composer, 3120, 4);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(2131231014, composer), null, null, Color.d, composer,
                            3120, 4);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Material "Filled.Notifications" icon, built once and cached
                    ImageVector icon = NotificationsKt.a;
                    // Same build-once pattern, with two groups each opened by path.g and ended by
                    // path.a(). No node is added by hand here, so path.a is passed straight to
                    // ImageVector.Builder.c.
                    if (icon == null) {
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.Notifications", 24.0F, 24.0F,
                                24.0F, 24.0F, 0L, 0, false, 96);
                        int ignored = VectorKt.a;
                        SolidColor fill = new SolidColor(Color.b);
                        PathBuilder path = new PathBuilder();
                        path.g(12.0F, 22.0F);
                        path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.d(-4.0F);
                        path.c(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                        path.a();
                        path.g(18.0F, 16.0F);
                        path.i(-5.0F);
                        path.c(0.0F, -3.07F, -1.64F, -5.64F, -4.5F, -6.32F);
                        path.e(13.5F, 4.0F);
                        path.c(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F);
                        path.h(-1.5F, 0.67F, -1.5F, 1.5F);
                        path.i(0.68F);
                        path.b(7.63F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F);
                        path.i(5.0F);
                        path.f(-2.0F, 2.0F);
                        path.i(1.0F);
                        path.d(16.0F);
                        path.i(-1.0F);
                        path.f(-2.0F, -2.0F);
                        path.a();
                        ImageVector.Builder.c(builder, path.a, fill);
                        icon = builder.d();
                        NotificationsKt.a = icon;
                    }
                    IconKt.b(icon, null, null, Color.d, composer, 3120, 4);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // Only the check runs: when it returns false G is called, and otherwise nothing
                // more happens, so this case draws nothing of its own. Case 22 and the default
                // branch have the same body.
                if (!composer.r(changed & 1, (changed & 3) != 2)) {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    DateTimeFormatter dateTimeFormatter = HcRawRecordsDialogComposeKt.dateFormatter;
                    // Three fixed sample records, two of which share one source string, each with
                    // an int and a long value. The list is rebuilt on every pass; only the
                    // callback below is kept through the composer lookup.
                    List records = CollectionsKt.O(new HCRawRecord[]{new HCRawRecord("27-09-2026 08:15:30",
                            "27-09-2026 09:00:00", "Asia/Kolkata", "com.fitbit.FitbitMobile", 2, 420L),
                            new HCRawRecord("27-09-2026 12:30:00", "27-09-2026 12:45:00", "Asia/Kolkata",
                                    "com.android.healthconnect.phone.abc", 3, 150L),
                            new HCRawRecord("26-09-2026 18:00:00", "26-09-2026 18:30:00", "Asia/Kolkata",
                                    "com.fitbit.FitbitMobile", 2, 800L)});
                    Object empty = Composer.Companion.a;
                    Object remembered = composer.z();
                    if (remembered == empty) {
                        // Only this Function0 goes through the z/s lookup. rawRecordsDialogContent
                        // then receives the record list, false, this callback and null.
                        remembered = new DefaultsProvider(10);
                        composer.s(remembered);
                    }
                    HcRawRecordsDialogComposeKt.rawRecordsDialogContent(records, false, (Function0) remembered, null,
                            composer, 384, 10);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (!composer.r(changed & 1, (changed & 3) != 2)) {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Material "Filled.DateRange" icon, built once and cached
                    ImageVector icon = DateRangeKt.a;
                    // Same build-once pattern, with a path of five groups, each opened by path.g
                    // and ended by path.a().
                    if (icon == null) {
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.DateRange", 24.0F, 24.0F,
                                24.0F, 24.0F, 0L, 0, false, 96);
                        int ignored = VectorKt.a;
                        SolidColor fill = new SolidColor(Color.b);
                        PathBuilder path = new PathBuilder();
                        path.g(9.0F, 11.0F);
                        path.e(7.0F, 11.0F);
                        path.i(2.0F);
                        path.d(2.0F);
                        path.i(-2.0F);
                        path.a();
                        path.g(13.0F, 11.0F);
                        path.d(-2.0F);
                        path.i(2.0F);
                        path.d(2.0F);
                        path.i(-2.0F);
                        path.a();
                        path.g(17.0F, 11.0F);
                        path.d(-2.0F);
                        path.i(2.0F);
                        path.d(2.0F);
                        path.i(-2.0F);
                        path.a();
                        path.g(19.0F, 4.0F);
                        path.d(-1.0F);
                        path.e(18.0F, 2.0F);
                        path.d(-2.0F);
                        path.i(2.0F);
                        path.e(8.0F, 4.0F);
                        path.e(8.0F, 2.0F);
                        path.e(6.0F, 2.0F);
                        path.i(2.0F);
                        path.e(5.0F, 4.0F);
                        path.c(-1.11F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.e(3.0F, 20.0F);
                        path.c(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                        path.d(14.0F);
                        path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.e(21.0F, 6.0F);
                        path.c(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.a();
                        path.g(19.0F, 20.0F);
                        path.e(5.0F, 20.0F);
                        path.e(5.0F, 9.0F);
                        path.d(14.0F);
                        path.i(11.0F);
                        path.a();
                        ImageVector.Builder.c(builder, path.a, fill);
                        icon = builder.d();
                        DateRangeKt.a = icon;
                    }
                    // Differs from the other vector cases: it passes the literal description
                    // "Calendar", a tint of 0L instead of Color.d, and other trailing flags, 48
                    // and 12.
                    IconKt.b(icon, "Calendar", null, 0L, composer, 48, 12);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Both the painter and its description come from resources read through the
                    // Composer, with Color.d as tint and no modifier.
                    IconKt.a(PainterResources_androidKt.a(2131230960, composer),
                            StringResources_androidKt.a(2131887251, composer), null, Color.d, composer, 3072, 4);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Uses the vector returned by CloseKt.a() with the literal description
                    // "Close". This class does not cache that vector, unlike the ones built above.
                    IconKt.b(CloseKt.a(), "Close", null, Color.d, composer, 3120, 4);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Uses the same painter resource as case 10, but the tint comes from a color
                    // resource instead of Color.d. The modifier is PaddingKt.j with 8.0 as its
                    // fourth value rather than SizeKt.p.
                    Painter painter = PainterResources_androidKt.a(2131231028, composer);
                    long tint = ColorResources_androidKt.a(2131099714, composer);
                    IconKt.a(painter, null, PaddingKt.j(Modifier.Companion.a, 0.0F, 0.0F, 8.0F, 0.0F, 11), tint,
                            composer, 432, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            // Reached for any other variant. It still casts first to Composer and
            // unboxes second, so other argument kinds fail here too.
            default: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (!composer.r(changed & 1, (changed & 3) != 2)) {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
