/*
 * Callable with two jobs picked by the constructor. Kind 0 passes an iv2 and two byte arrays to
 * the nested a object of a bm3 and returns null. Kind 1 gets an engine from the if3's a and fills
 * a map from a set of bt3 elements plus the caller's context, view and activity. It passes that
 * map to the engine and returns the resulting string, or an empty string when the engine or the
 * result is null.
 */
package unnamed;

import ads_mobile_sdk.bm3;
import ads_mobile_sdk.bt3;
import ads_mobile_sdk.dt1;
import ads_mobile_sdk.hl3;
import ads_mobile_sdk.if3;
import ads_mobile_sdk.iv2;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.qr3;
import ads_mobile_sdk.tn0;
import ads_mobile_sdk.ts3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
    public final Object service;
    public final Object input;
    public final Object data;
    public final Object extra;
    public final int kind;

    public SignalCallable(bm3 service, iv2 input, byte[] data, byte[] extra) {
        kind = 0;
        this.service = service;
        this.input = input;
        this.data = data;
        this.extra = extra;
    }

    /**
     * The data field holds the View and extra holds the Activity.
     */
    public SignalCallable(if3 service, Context input, String data, View extra, Activity activity) {
        kind = 1;
        this.service = service;
        this.input = input;
        this.data = extra;
        this.extra = activity;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                ((bm3) service).a.a((iv2) input, (byte[]) data, (byte[]) extra);
                return null;
            default:
                if3 collector = (if3) service;
                Context context = (Context) input;
                View view = (View) data;
                Activity activity = (Activity) extra;
                dt1 engine = collector.a.a();
                if (engine == null) {
                    collector.d.b(lq0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
                    // With no engine, the null-handle event goes to collector.d.b and the caller
                    // gets an empty string rather than null.
                    return "";
                }
                String result;
                // Building the map, the engine's a call and the conversion to a string all run
                // while holding the engine's monitor, so concurrent calls on one engine are
                // serialized.
                synchronized (engine) {
                    tn0 engineState = (tn0) engine.b;
                    ts3 traceConfig = engineState.c;
                    lq0 eventId = lq0.EVENT_ID_DG_ENGINE_COMPOSE_STATE;
                    qr3 traceSection = new qr3(eventId, traceConfig.b, traceConfig.a);
                    HashMap settings;
                    try {
                        // The trace section's b runs before the set is walked and its a runs in
                        // finally, so a is called even when an element throws.
                        traceSection.b();
                        hl3 event = engineState.b;
                        Context context2 = engineState.a;
                        event.getClass();
                        HashMap domainSettings = new HashMap();
                        Set set = (Set) event.a;
                        Iterator it = set.iterator();
                        while (it.hasNext()) {
                            ((bt3) it.next()).a(domainSettings, context2, null);
                        }
                        engineState.a(domainSettings);
                        settings = domainSettings;
                    } finally {
                        traceSection.a();
                    }
                    // These keys are added after engineState.a has been given the map; aid is
                    // stored with a null value, which HashMap allows.
                    settings.put("f", "v");
                    settings.put("ctx", context);
                    settings.put("aid", null);
                    settings.put("view", view);
                    settings.put("act", activity);
                    byte[] signals = engine.a(settings);
                    // When engine.d is set, the map is emptied once the bytes are produced.
                    if (engine.d) {
                        settings.clear();
                    }
                    result = dt1.a(signals);
                }
                // A null conversion result is reported and then replaced by an empty string, so
                // kind 1 never returns null.
                if (result == null) {
                    collector.d.b(lq0.EVENT_ID_DG_ENGINE_NULL_VIEW_SIGNALS);
                    result = "";
                }
                return result;
        }
    }
}
