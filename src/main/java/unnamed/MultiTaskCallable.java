/*
 * Callable that does one of fifteen jobs chosen by kind, using a single payload object. The jobs
 * include creating a media codec, loading stored Remote Config JSON, handing out the next
 * alarm-manager id from WorkManager's preference table, and wrapping WebView boundary objects. Any
 * kind above 14 treats the payload as ks1 and returns its get(). Several branches lock the
 * payload's monitor so the work on that object runs under its lock. Only IOException is declared,
 * so checked failures from other branches must be handled inside them.
 */
package unnamed;

import ads_mobile_sdk.fx3;
import ads_mobile_sdk.kr0;
import ads_mobile_sdk.ks1;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.mj3;
import ads_mobile_sdk.qr3;
import ads_mobile_sdk.tr0;
import ads_mobile_sdk.ts3;
import ads_mobile_sdk.wr0;
import ads_mobile_sdk.zw1;

import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.NavigationImpl;
import androidx.webkit.internal.PageImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.linkedin.android.litr.utils.CodecUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTaskCallable
        implements Callable {
    public final int kind;
    public final Object payload;

    public MultiTaskCallable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call()
            throws IOException {
        int kind = this.kind;
        Object object = this.payload;
        switch (kind) {
            case 0: {
                MediaCodecInfo codecInfo = (MediaCodecInfo)object;
                HashMap codecs = CodecUtils.a;
                // createByCodecName may throw IOException, which leaves call() through its throws
                // clause.
                return MediaCodec.createByCodecName(codecInfo.getName());
            }
            case 1: {
                ConfigStorageClient client = (ConfigStorageClient)object;
                // Reading the file while holding the client's monitor keeps it from overlapping
                // other code that synchronizes on the same client.
                synchronized (client) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = client.a.openFileInput(client.b);
                        // available() is used as the file's size, so the whole file is read into
                        // one buffer and decoded as UTF-8.
                        int available = fileInputStream.available();
                        byte[] bytes = new byte[available];
                        fileInputStream.read(bytes, 0, available);
                        String string = new String(bytes, "UTF-8");
                        return ConfigContainer.a(new JSONObject(string));
                    } catch (FileNotFoundException | JSONException exception) {
                        return null;
                    } finally {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
            }
            case 2: {
                return FirebaseInstallations.a((FirebaseInstallations)object);
            }
            case 3: {
                WorkDatabase workDatabase = ((IdGenerator)object).a;
                // A missing preference counts as 0, so the first call returns 0 and stores 1.
                Long stored = workDatabase.x().b("next_alarm_manager_id");
                int id = stored != null ? (int)stored.longValue() : 0;
                // wraps back to 0 once the id reaches Integer.MAX_VALUE
                int nextId = id != Integer.MAX_VALUE ? id + 1 : 0;
                workDatabase.x().a(new Preference("next_alarm_manager_id", Long.valueOf(nextId)));
                // The value read before the increment is returned. For example, stored 5 returns 5
                // and writes 6, and stored Integer.MAX_VALUE returns that value and writes 0.
                return id;
            }
            case 4: {
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface)object);
            }
            case 5: {
                NavigationImpl navigationImpl = new NavigationImpl();
                // NavigationImpl is built empty and then given its boundary object through the
                // field. Case 9 uses the same pattern for the render process.
                navigationImpl.a = (WebViewNavigationBoundaryInterface)object;
                return navigationImpl;
            }
            case 6: {
                return new PageImpl((WebViewPageBoundaryInterface)object);
            }
            case 7: {
                return ((RemoteConfigComponent)object).b();
            }
            case 8: {
                return UserMetadata.b((UserMetadata)object);
            }
            case 9: {
                WebViewRenderProcessImpl webViewRenderProcessImpl = new WebViewRenderProcessImpl();
                webViewRenderProcessImpl.a = (WebViewRendererBoundaryInterface)object;
                return webViewRenderProcessImpl;
            }
            case 10: {
                return com.vungle.ads.internal.session.b.a((File)object);
            }
            case 11: {
                fx3 receiver = (fx3)object;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.USER_PRESENT");
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                // Registers the payload itself as a receiver on the context in its field a, for
                // the USER_PRESENT and SCREEN_OFF broadcasts. The branch returns null.
                receiver.a.registerReceiver(receiver, intentFilter);
                return null;
            }
            case 12: {
                ads_mobile_sdk.hk tracker = (ads_mobile_sdk.hk)object;
                FutureTransform transform = new FutureTransform(tracker, 3);
                // Under the tracker's lock, a future is built from CallbackToFutureAdapter and
                // combined through Futures.k with the transform and executor tracker.d. It is
                // logged against the init event and stored in tracker.f, so a later call replaces
                // the stored future.
                synchronized (tracker) {
                    ts3 eventLogger = tracker.b;
                    lq0 event = lq0.EVENT_ID_INIT_APP_INFO_TRACKER;
                    Context context = tracker.a;
                    ads_mobile_sdk.na config = tracker.c;
                    ListenableFuture listenableFuture = Futures.k(CallbackToFutureAdapter.getFuture(new ActivityResultHandler(context, 18, config)), transform, tracker.d);
                    eventLogger.a(event, listenableFuture);
                    tracker.f = listenableFuture;
                }
                return "";
            }
            case 13: {
                kr0 initializer = (kr0)object;
                ((ads_mobile_sdk.a_2)initializer.c.get()).a();
                zw1 provider = (zw1)initializer.b.get();
                synchronized (provider) {
                    ts3 eventLogger = provider.e;
                    lq0 event = lq0.EVENT_ID_FALLBACK_INIT_METHOD_PROVIDER;
                    qr3 trace = new qr3(event, eventLogger.b, eventLogger.a);
                    try {
                        trace.b();
                        provider.a();
                        provider.c();
                        provider.d();
                        // j is set only after a, c and d all return without throwing.
                        provider.j = true;
                    } catch (mj3 exception) {
                        // An mj3 failure is recorded on the trace and swallowed, so call() returns
                        // null with j left unset. Any other Throwable is recorded and rethrown,
                        // and trace.a() runs in every case.
                        trace.a(exception);
                    } catch (Throwable throwable) {
                        trace.a(throwable);
                        throw throwable;
                    } finally {
                        trace.a();
                    }
                }
                return null;
            }
            case 14: {
                wr0 store = (wr0)object;
                synchronized (store) {
                    // try-with-resources closes the stream on every path, and the store's lock is
                    // held for the whole read.
                    try (FileInputStream fileInputStream = new FileInputStream(store.a)) {
                        return store.c.a(fileInputStream);
                    } catch (FileNotFoundException fileNotFoundException) {
                        // A missing file yields the default value from c.a() instead of an error.
                        return store.c.a();
                    } catch (tr0 readException) {
                        return store.d.apply(readException);
                    } catch (IOException iOException) {
                        // Other IOExceptions are wrapped in tr0, so d.apply always receives a tr0,
                        // the same as for a direct read failure.
                        return store.d.apply(new tr0(iOException));
                    }
                }
            }
        }
        // Every kind not handled above, such as 15, ends here and returns whatever the payload's
        // get() returns.
        return ((ks1)object).get();
    }
}
