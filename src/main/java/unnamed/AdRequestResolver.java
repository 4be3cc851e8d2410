/*
 * Bridges a callback-style ad request into a future. When CallbackToFutureAdapter attaches its
 * completer, the ad unit id, test flag, request id and payload are packed with that completer into
 * an AdRequestTask. The task is queued on the handler's executor.
 */
package unnamed;

import ads_mobile_sdk.q71;

import androidx.concurrent.futures.CallbackToFutureAdapter;

// Resolves the ad request future.
public final class AdRequestResolver implements CallbackToFutureAdapter.Resolver {
    public final q71 requestHandler;
    public final String adUnitId;
    public final boolean testMode;
    public final String requestId;
    public final byte[] payload;

    public AdRequestResolver(q71 requestHandler, String adUnitId, boolean testMode, String requestId, byte[] payload) {
        this.requestHandler = requestHandler;
        this.adUnitId = adUnitId;
        this.testMode = testMode;
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        q71 handler = this.requestHandler;
        // Hands the work to handler.a, so attachCompleter returns at once and the future stays
        // pending until the task uses the completer.
        handler.a.execute(new AdRequestTask(handler, this.adUnitId, completer, this.testMode, this.requestId, this.payload));
        // The returned object is only a debug label for the future's toString, and an empty string
        // gives it no label text.
        return "";
    }
}
