package unnamed;

import android.app.RemoteAction;
import android.os.Bundle;
import android.view.inputmethod.BaseInputConnection;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.gestures.Scrollable2DNode;
import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.material.SnackbarData;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.text.platform.style.ShaderBrushSpan;
import androidx.compose.ui.unit.IntSize;
import androidx.core.os.BundleKt;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.coroutines.PassthroughConnectionPool;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

import com.daltedex.stepup.activities.ComparisonAndChatActivityViewModel;
import com.daltedex.stepup.activities.SplashActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.StatsFragment;
import com.daltedex.stepup.navigation.MainTab;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

/**
 * Packs many small zero-argument actions into one Function0, using kind to pick how target is cast
 * and what is done with it. Most kinds read or update state on a single target: layout, text,
 * scrolling and animation nodes, saved state, database statements, serialization descriptors,
 * frame wakeups or app screens. Any kind not matched by a case runs the magnifier branch.
 */
public final class SwitchedFunction0 implements Function0 {
    /**
     * Picks the branch in invoke; target must be of the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SwitchedFunction0(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((LazyListState) this.target).j().f();
            case 1:
                DrawModifierNode drawModifierNode = ((LazyLayoutItemAnimator) this.target).j;
                // The draw node may be null; then nothing is redrawn, but Unit is still returned.
                if (drawModifierNode != null) {
                    DrawModifierNodeKt.invalidateDraw(drawModifierNode);
                }
                return Unit.INSTANCE;
            case 3:
                // Returns a new connection on each call; false is BaseInputConnection's fullEditor
                // flag.
                return new BaseInputConnection(((LegacyTextInputMethodRequest) this.target).a, false);
            case 4:
                // Logged before the launch, so the entry is recorded even if the launch call
                // throws.
                LoggingExtensionsKt.logToCrashlytics(LoggingTag.CHAT, "pick:gallery:launch");
                ((ManagedActivityResultLauncher) this.target).launch(PickVisualMediaRequestKt.a(), null);
                return Unit.INSTANCE;
            case 5:
                PassthroughConnectionPool passthroughConnectionPool = (PassthroughConnectionPool) this.target;
                return passthroughConnectionPool.a.a(passthroughConnectionPool.b);
            case 6:
                PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) this.target;
                // Builds an open polymorphic descriptor named kotlinx.serialization.Polymorphic
                // with no type parameters, whose builder runs SwitchedFunction1 kind 13 on the
                // serializer, then passes it with the serializer's a to ContextAwareKt.b.
                return ContextAwareKt.b(SerialDescriptorsKt.c("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN.a, new SerialDescriptor[0], new SwitchedFunction1(polymorphicSerializer, 13)), polymorphicSerializer.a);
            case 7:
                Recomposer recomposer = (Recomposer) this.target;
                CancellableContinuation continuation;
                Object obj = recomposer.c;
                // The continuation is taken and the state checked under the lock c, but the resume
                // happens after the lock is released, so resumed code is not dispatched while
                // holding it.
                synchronized (obj) {
                    continuation = recomposer.B();
                    // Any state ordered at or below ShuttingDown throws, with recomposer.e as the
                    // cause, instead of leaving a caller waiting for a frame.
                    if (((Recomposer.State) recomposer.v.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw ExceptionsKt.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.e);
                    }
                }
                // B() may return null, in which case nothing is resumed.
                if (continuation != null) {
                    ((CancellableContinuationImpl) continuation).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 8:
                try {
                    // Checked exceptions from call() are rethrown as they are, not wrapped,
                    // because Function0.invoke declares none.
                    return ((Callable) this.target).call();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            case 9:
                ((WorkSpecUpdateTask) this.target).run();
                return Unit.INSTANCE;
            case 10:
                // Starts from an empty bundle and lets the wrapper's b fill it. An empty result
                // becomes null, so the caller gets null when nothing was saved.
                Bundle bundle = BundleKt.bundleOf(new Pair[0]);
                ((SaveableStateRegistryWrapper) this.target).b.b(bundle);
                if (bundle.isEmpty()) {
                    bundle = null;
                }
                return bundle;
            case 11:
                return SavedStateHandleSupport.c((ViewModelStoreOwner) this.target);
            case 12:
                final SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) this.target;
                // Adds a Recreator observer to the owner's own lifecycle; nothing is returned but
                // Unit.
                savedStateRegistryOwner.getLifecycle().addObserver(new Recreator(savedStateRegistryOwner));
                return Unit.INSTANCE;
            case 13:
                return ((Scrollable2DNode) this.target).n;
            case 14:
                return ((ScrollableNode) this.target).n;
            case 15:
                SeekableTransitionState seekableTransitionState = (SeekableTransitionState) this.target;
                Transition transition = seekableTransitionState.e;
                // Copies the transition's current l value into f as a long, or 0 when no
                // transition is attached.
                seekableTransitionState.f = transition != null ? ((Number) transition.l.getValue()).longValue() : 0L;
                return Unit.INSTANCE;
            case 16:
                return this.target;
            case 17:
                final SerialDescriptorImpl serialDescriptorImpl = (SerialDescriptorImpl) this.target;
                return PluginGeneratedSerialDescriptorKt.a(serialDescriptorImpl, serialDescriptorImpl.k);
            case 18:
                // Only the first list element is used; an empty list throws
                // IndexOutOfBoundsException.
                return ((KType) ((ArrayList) this.target).get(0)).d();
            case 19:
                ShaderBrushSpan shaderBrushSpan = (ShaderBrushSpan) this.target;
                int i2 = ShaderBrushSpan.e;
                MutableState mutableState = shaderBrushSpan.c;
                // Returns null when the stored size equals that constant or Size.e is true for it;
                // only otherwise is the shader built from the size.
                if (((Size) ((SnapshotMutableStateImpl) mutableState).getValue()).a == 9205357640488583168L || Size.e(((Size) ((SnapshotMutableStateImpl) mutableState).getValue()).a)) {
                    return null;
                }
                return shaderBrushSpan.a.b(((Size) ((SnapshotMutableStateImpl) mutableState).getValue()).a);
            case 20:
                SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) this.target;
                String sql = sharedSQLiteStatement.b();
                RoomDatabase roomDatabase = sharedSQLiteStatement.a;
                // getClass() throws NullPointerException if the database field is null; a() and
                // b() then run before the statement is compiled from the SQL.
                roomDatabase.getClass();
                roomDatabase.a();
                roomDatabase.b();
                return roomDatabase.j().n1().W0(sql);
            case 21:
                return ((SheetState) this.target).b;
            case 22:
                ((SnackbarData) this.target).a();
                return Unit.INSTANCE;
            case 23:
                SplashActivity splashActivity = (SplashActivity) this.target;
                int i3 = SplashActivity.$stable;
                // Opens the main screen on the home tab only while the splash screen is not
                // finishing; otherwise this does nothing.
                if (!splashActivity.isFinishing()) {
                    MainTab.Companion.getClass();
                    splashActivity.launchMain("home");
                }
                return Unit.INSTANCE;
            case 24:
                ((ComparisonAndChatActivityViewModel) ((StatsFragment) this.target).viewModel.getValue()).confirmUnblock("Stats");
                return Unit.INSTANCE;
            case 25:
                // True only when the animated value is strictly above 0; zero and negative values
                // give false.
                return Boolean.valueOf(((Number) ((Animatable) this.target).e()).floatValue() > 0.0f);
            case 26:
                final TextAnnotatedStringNode textAnnotatedStringNode = (TextAnnotatedStringNode) this.target;
                // Clears F, calls V() and T() on the owning layout node, then redraws; always
                // returns TRUE.
                textAnnotatedStringNode.F = null;
                DelegatableNodeKt.g(textAnnotatedStringNode).V();
                DelegatableNodeKt.g(textAnnotatedStringNode).T();
                DrawModifierNodeKt.invalidateDraw(textAnnotatedStringNode);
                return Boolean.TRUE;
            case 27:
                TextClassificationHelperApi28.a(((RemoteAction) this.target).getActionIntent());
                return Unit.INSTANCE;
            case 28:
                Modifier.Node textContextMenuToolbarHandlerNode = (TextContextMenuToolbarHandlerNode) this.target;
                // When n is false, the shared TextContextMenuData.b is returned instead of
                // building new data.
                return textContextMenuToolbarHandlerNode.n ? TextContextMenuModifierKt.a(textContextMenuToolbarHandlerNode) : TextContextMenuData.b;
            default:
                TextFieldMagnifierNodeImpl28 textFieldMagnifierNodeImpl28 = (TextFieldMagnifierNodeImpl28) this.target;
                // The magnifier position is computed when t is set or the selection's input type
                // is Touch; otherwise an Offset from the constant below is returned.
                if (textFieldMagnifierNodeImpl28.t || ((TextFieldSelectionState.InputType) ((SnapshotMutableStateImpl) textFieldMagnifierNodeImpl28.r.s).getValue()) == TextFieldSelectionState.InputType.Touch) {
                    return new Offset(TextFieldMagnifierKt.a(textFieldMagnifierNodeImpl28.q, textFieldMagnifierNodeImpl28.r, textFieldMagnifierNodeImpl28.s, ((IntSize) ((SnapshotMutableStateImpl) textFieldMagnifierNodeImpl28.u).getValue()).a));
                }
                return new Offset(9205357640488583168L);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same exception object is thrown unchanged
        // and the declared return value is never produced.
        throw (T) thrown;
    }
}
