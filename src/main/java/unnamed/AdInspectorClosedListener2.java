/*
 * Reacts to the ad inspector being closed by launching asynchronous work on the held inspector
 * when an error is present, and otherwise returns without doing anything.
 */
package unnamed;

import ads_mobile_sdk.ok0;
import ads_mobile_sdk.tj0;
import ads_mobile_sdk.ws3;

import android.net.Uri;

import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError;
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

/**
 * Forwards a non-null ad inspector error to the inspector's coroutine scope.
 */
public final class AdInspectorClosedListener2 implements OnAdInspectorClosedListener {

  /**
   * Set once in the constructor; it is handed to tj0, and its b field goes to BuildersKt.c.
   */
  public final ok0 inspector;

  public AdInspectorClosedListener2(ok0 inspector) {
    this.inspector = inspector;
  }

  @Override
  public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
    Uri uri = ok0.q;
    ok0 target = this.inspector;
    // getClass() throws NullPointerException for a null inspector field, and this happens before
    // the error is checked.
    target.getClass();
    if (adInspectorError != null) {
      // For a non-null error, BuildersKt.c receives the inspector's b field, an empty coroutine
      // context, a null third argument, a ws3 wrapping a tj0 built from the inspector and the
      // error, and the int 2.
      BuildersKt.c(target.b, EmptyCoroutineContext.INSTANCE, null, new ws3(new tj0(target, adInspectorError, null), null), 2);
    }
  }
}
