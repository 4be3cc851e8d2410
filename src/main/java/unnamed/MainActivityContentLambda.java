/*
 * Compose content for the main activity's bottom tab bar. Variant 0 wraps a new variant-1
 * instance, holding the same view model, activity and command handler, in ThemedContent. Variant 1
 * reads the selected tab, message counts and recap flag from the view model's flows. It then draws
 * BottomTabsBar with a tab-click handler that is kept across recompositions until its inputs
 * change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.compose.FlowExtKt;

import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.MainActivityViewModel;
import com.daltedex.stepup.activities.MessageCountVo;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.navigation.BottomTabsBarComposeKt;
import com.daltedex.stepup.navigation.MainTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainActivityContentLambda implements Function2 {
    public final int variant;
    public final MainActivity activity;
    public final MainActivityViewModel model;
    public final MainActivityCommandHandler navigator;

    /**
     * Takes the view model before the activity, with the command handler third and the variant
     * last.
     */
    public MainActivityContentLambda(MainActivityViewModel viewModel, MainActivity activity, MainActivityCommandHandler navigator, int i) {
        this.variant = i;
        this.model = viewModel;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean falseValue = false;
        final MainActivityViewModel model = this.model;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // changed & 3 equal to 2 makes the second argument false. Only the low two bits
                // count, so changed 2 and changed 6 both pass (0, false).
                if (composer.r(changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(-734298529, new MainActivityContentLambda(model, this.activity, this.navigator, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.r(changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                    // Each flow goes through FlowExtKt.a with this composer, giving a State whose
                    // value is read just below.
                    final State a2 = FlowExtKt.a(model.selectedTab, composer);
                    final State a3 = FlowExtKt.a(model.messageCount, composer);
                    final State a4 = FlowExtKt.a(model.recapMonthlyStatsState, composer);
                    MainTab mainTab = (MainTab) a2.getValue();
                    // Both counts come from one MessageCountVo. The recap value is unboxed, so a
                    // null there throws NullPointerException.
                    int i3 = ((MessageCountVo) a3.getValue()).inboxCount;
                    int i4 = ((MessageCountVo) a3.getValue()).alertCount;
                    boolean booleanValue = (Boolean) a4.getValue();
                    boolean tabChanged = composer.changed(a2);
                    MainActivity mainActivity = this.activity;
                    // Only the tab state, activity, message state and handler are checked; a4 is
                    // not, since the handler is not built from it. The bitwise | keeps every check
                    // running on each pass.
                    boolean N = tabChanged | composer.changedInstance(mainActivity) | composer.changed(a3);
                    MainActivityCommandHandler mainActivityCommandHandler = this.navigator;
                    boolean invalid = composer.changed(mainActivityCommandHandler) | N;
                    Object z = composer.rememberedValue();
                    // A new handler is built when any check is true or the stored value equals
                    // Composer.Companion.getEmpty(). Otherwise the stored handler is reused.
                    if (invalid || z == Composer.Companion.getEmpty()) {
                        // The handler receives the State objects a2 and a3 themselves, not the
                        // values read above, and uses variant 1.
                        TabClickHandler tabClickHandler = new TabClickHandler(mainActivity, mainActivityCommandHandler, a2, a3, 1);
                        composer.updateRememberedValue(tabClickHandler);
                        z = tabClickHandler;
                    }
                    BottomTabsBarComposeKt.BottomTabsBar(mainTab, i3, i4, booleanValue, (Function1) z, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
