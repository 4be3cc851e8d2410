/*
 * Runs one of three background jobs chosen by kind, using six generic fields whose types depend on
 * that kind. Kinds 0 and 1 gather entries from every collector in the set held by owner.g into a
 * fresh map and merge them into the caller's params map. They then hand that map to owner.a_5 and
 * afterwards add the context, view, activity, bds token and an f marker of v or c. Any other kind
 * measures an annotated string's paragraph intrinsics inside its own mutable snapshot under a
 * trace section.
 */
package unnamed;

import ads_mobile_sdk.bt3;
import ads_mobile_sdk.hl3;
import ads_mobile_sdk.mf3;

import android.app.Activity;
import android.content.Context;
import android.os.Trace;
import android.view.View;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;

public final class WorkerTask implements Runnable {
    public final int kind;

    /**
     * For kinds 0 and 1 the six fields hold an mf3 owner, the params HashMap, a Context, a View,
     * an Activity and a String. For any other kind they hold a TextStyle, a LayoutDirection, a
     * placeholder List, an AnnotatedString, a Density and a FontFamily.Resolver. A value of the
     * wrong type fails with ClassCastException in run.
     */
    public final Object first;
    /**
     * second is declared Serializable because both a HashMap and the LayoutDirection enum satisfy
     * that type.
     */
    public final Serializable second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public WorkerTask(Object a, Serializable b, Object c, Object d, Object e, Object f, int t) {
        this.kind = t;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
        this.fifth = e;
        this.sixth = f;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                mf3 owner = (mf3) first;
                HashMap params = (HashMap) second;

                Context context = (Context) third;

                View view = (View) fourth;

                Activity activity = (Activity) fifth;
                String bdsToken = (String) sixth;

                hl3 source = owner.g;
                source.getClass();
                // Collectors write into this fresh map first, so when params already holds a key
                // that a collector also sets, putAll replaces the old value; between two
                // collectors, the later one in set iteration order wins.
                HashMap collected = new HashMap();
                for (bt3 collector : (Set<bt3>) source.a) {
                    collector.a(collected, context, view);
                }
                params.putAll(collected);
                // a_5 is called before the f, ctx, view, act and bds entries are put, so at that
                // moment the map holds only the earlier entries and the collected ones.
                owner.a_5(params);

                params.put("f", "v");
                params.put("ctx", context);
                params.put("view", view);
                params.put("act", activity);
                params.put("bds", bdsToken);
                break;
            }
            case 1: {
                mf3 owner2 = (mf3) first;
                HashMap params2 = (HashMap) second;

                Context context2 = (Context) third;

                View view2 = (View) fourth;

                Activity activity2 = (Activity) fifth;
                String bdsToken2 = (String) sixth;

                hl3 source2 = owner2.g;
                source2.getClass();
                HashMap collected2 = new HashMap();
                // Unlike kind 0, each collector is called through b with only the map, without the
                // context and view.
                for (bt3 collector2 : (Set<bt3>) source2.a) {
                    collector2.b(collected2);
                }
                params2.putAll(collected2);
                owner2.a_5(params2);

                params2.put("f", "c");
                params2.put("ctx", context2);
                params2.put("view", view2);
                params2.put("act", activity2);
                params2.put("bds", bdsToken2);
                break;
            }
            default: {
                // Measures the text in the background inside its own mutable snapshot.
                TextStyle textStyle = (TextStyle) first;
                LayoutDirection layoutDirection = (LayoutDirection) second;

                List list = (List) third;

                AnnotatedString annotatedString = (AnnotatedString) fourth;

                Density density = (Density) fifth;
                FontFamily.Resolver resolver = (FontFamily.Resolver) sixth;

                StaticProvidableCompositionLocal staticProvidableCompositionLocal = BasicText_androidKt.a;
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    MutableSnapshot snapshot = Snapshot.Companion.takeMutableSnapshot(null, null);

                    // Snapshot.q(previous) sits in a finally, so it runs whether measuring
                    // succeeds or throws; c() is called on the failure path before the rethrow,
                    // and after w().a() on success.
                    try {
                        Snapshot previous = snapshot.j();
                        try {
                            TextStyle resolvedStyle = TextStyleKt.resolveDefaults(textStyle, layoutDirection);
                            // A null placeholder list becomes EmptyList, so callers may pass null.
                            List placeholders = list == null ? EmptyList.INSTANCE : list;
                            MultiParagraphIntrinsics multiParagraphIntrinsics = new MultiParagraphIntrinsics(annotatedString, resolvedStyle, placeholders, density, resolver);
                            multiParagraphIntrinsics.b();
                        } finally {
                            Snapshot.q(previous);
                        }
                    } catch (Throwable th2) {
                        snapshot.c();
                        throw th2;
                    }
                    snapshot.w().a();
                    snapshot.c();
                } finally {
                    // endSection sits in finally so that it stays paired with beginSection on this
                    // thread even when the snapshot code throws.
                    Trace.endSection();
                }
            }
        }
    }
}
