/*
 * Click callback that first reports a labelled click through logClick and then runs onClick,
 * picking the label by type: 0 Style, 1 Close, 2 BG, any other value Frame. Every branch passes
 * "Button" as the second argument to logClick and calls it before onClick, so an exception from
 * logClick means onClick never runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonSectionInvoker implements Function0 {
    public final int type;
    public final Function2 logClick;
    public final Function0 onClick;

    public ButtonSectionInvoker(Function2 logClick, Function0 onClick, int type) {
        this.type = type;
        this.logClick = logClick;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Function2 function2 = this.logClick;
        Function0 function0 = this.onClick;
        String str = "Button";
        switch (type) {
            case 0:
                function2.invoke("Style", str);
                function0.invoke();
                break;
            case 1:
                function2.invoke("Close", str);
                function0.invoke();
                break;
            case 2:
                function2.invoke("BG", str);
                function0.invoke();
                break;
            default:
                function2.invoke("Frame", str);
                function0.invoke();
                break;
        }
        // Function0 must yield a value, so Unit is returned after the two calls.
        return Unit.INSTANCE;
    }
}
