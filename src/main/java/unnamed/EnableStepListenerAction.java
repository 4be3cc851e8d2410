/*
 * Turns the step listener setting on and logs a "StickyNotificationEnabled" event with the source
 * "AppLaunch". It then asks the step listener service to start if needed, passing a string that
 * names the main-screen prompt as the caller, and returns Unit.
 */
package unnamed;

import androidx.core.os.BundleKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.foregroundService.StepsListenerService;
import com.daltedex.stepup.pref.AppPref;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The launch prompt's "Enable notifications": turns the step listener and its notification on. */
public final class EnableStepListenerAction implements Function0<Unit> {

   @Override
   public final Unit invoke() {
      AppPref.INSTANCE.setStepListenerEnabled(true);
      AppModule.getFirebaseAnalyticsHelper().logEvent("StickyNotificationEnabled", BundleKt.bundleOf(new Pair<>("Source", "AppLaunch")));
      int initialStepValue = StepsListenerService.initialStepValue;
      StepsListenerService.Companion.startIfNeeded("main_step_listener_prompt");
      return Unit.INSTANCE;
   }
}
