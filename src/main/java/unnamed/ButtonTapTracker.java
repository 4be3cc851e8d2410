/*
 * Function0 that records a button tap through trackEvent, then runs onFirst and then onSecond, and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonTapTracker implements Function0 {
    public final int kind;
    public final Function2 trackEvent;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ButtonTapTracker(Function2 trackEvent, Function0 onFirst, Function0 onSecond, int kind) {
        this.kind = kind;
        this.trackEvent = trackEvent;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke() {
        Function0 onSecond = this.onSecond;
        Function0 onFirst = this.onFirst;
        Function2 trackEvent = this.trackEvent;
        // kind changes only the first argument given to trackEvent: 0 gives "Camera", 1 gives
        // "Gallery", and any other value gives "TransparentBg". The second argument is always
        // "Button".
        switch (this.kind) {
            case 0:
                trackEvent.invoke("Camera", "Button");
                // The event is logged before either callback runs, and onFirst finishes before
                // onSecond starts, so an exception in one skips everything after it.
                onFirst.invoke();
                onSecond.invoke();
                return Unit.INSTANCE;

            case 1:
                trackEvent.invoke("Gallery", "Button");
                onFirst.invoke();
                onSecond.invoke();
                return Unit.INSTANCE;

            default:
                trackEvent.invoke("TransparentBg", "Button");
                onFirst.invoke();
                onSecond.invoke();
                return Unit.INSTANCE;
        }
    }
}
