/*
 * Gathers stateless static wrappers over Android platform calls, each fixing arguments a caller
 * would otherwise repeat: package-info flags, boring-text measuring and layout, typed Intent and
 * Parcel reads, back-callback registration and an hour-cycle ordinal; the methods can be called in
 * any order.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.text.DateFormat;
import android.net.Uri;
import android.os.Parcel;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.samsung.android.sdk.health.data.request.DataType;

public abstract class AndroidApiHelper {
    public static PackageManager.PackageInfoFlags permissionInfoFlags() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passing true turns on fallback line spacing and null lets isBoring allocate a fresh
        // Metrics; the result is null when the text cannot be laid out as boring, so callers must
        // check it before handing it to createBoringLayout.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int outerWidth, Layout.Alignment layoutAlignment, BoringLayout.Metrics boringLayoutMetrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // Line spacing is fixed at a multiplier of 1.0 with 0.0 added, and the trailing true
        // matches the fallback spacing used in measureBoring.
        return new BoringLayout(charSequence, textPaint, outerWidth, layoutAlignment, 1.0f, 0.0f, boringLayoutMetrics, includePad, truncateAt, ellipsizedWidth, true);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        // A plain cast: an object that is not an OnBackInvokedCallback throws ClassCastException
        // here rather than at registration.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getChosenComponent(Intent intent) {
        // The typed lookup gives null when the extra is absent or not a ComponentName.
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }

    public static Object getExerciseRoute(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.health.connect.extra.EXERCISE_ROUTE", cls);
    }

    public static Object getStreamExtra(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
    }

    public static Object readDataType(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, DataType.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback backCallbackObj) {
        // The fixed priority value decides where this callback sits against others registered on
        // the same dispatcher.
        dispatcher.registerOnBackInvokedCallback(1000000, backCallbackObj);
    }

    public static int hourCycleOrdinal() {
        // The ordinal is the constant's position in the enum declaration, not a value stored on
        // it.
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }
}
