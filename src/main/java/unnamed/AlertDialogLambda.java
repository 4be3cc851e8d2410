/*
 * Holds every argument of one alert dialog call so that the same call can be made again later with
 * a new Composer. The constructor stores the callbacks, slots, shape, colors, dialog properties
 * and three flag ints, and invoke passes all of them on to AndroidAlertDialog_androidKt.a.
 */
package unnamed;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda implements Function2 {

    public final Function0 onDismissRequest;
    public final ComposableLambdaImpl confirmButton;
    public final Modifier modifier;
    public final Function2 dismissButton;
    public final Function2 icon;
    public final Function2 title;
    public final Shape shape;
    /**
     * The four long fields carry colors in Compose's packed long form and are passed through
     * unchanged.
     */
    public final long containerColor;
    public final long iconContentColor;
    public final long titleContentColor;
    public final long textContentColor;
    public final DialogProperties properties;
    /**
     * changedFlags and changedFlags2 are the two change bitmasks given to the constructor; invoke
     * normalizes each with updateChangedFlags before passing it on, while defaultFlags goes
     * through as is.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public AlertDialogLambda(Function0 function0, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function2 function2, Function2 function22, Function2 function23, Shape shape, long j, long j2, long j3, long j4, DialogProperties dialogProperties, int i, int i2, int i3) {
        this.onDismissRequest = function0;
        this.confirmButton = composableLambdaImpl;
        this.modifier = modifier;
        this.dismissButton = function2;
        this.icon = function22;
        this.title = function23;
        this.shape = shape;
        this.containerColor = j;
        this.iconContentColor = j2;
        this.titleContentColor = j3;
        this.textContentColor = j4;
        this.properties = dialogProperties;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask has bit 0 set before it is normalized, so for changedFlags 4 the
        // value given to updateChangedFlags is 5.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        AndroidAlertDialog_androidKt.a(this.onDismissRequest, confirmButton, this.modifier, dismissButton, icon, title, shape, containerColor, iconContentColor, titleContentColor, textContentColor, properties, composer, a, a2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
