/*
 * Supplies a value chosen by kind. The cases return DAOs from DBModule's database, fixed Float,
 * Dp, Boolean and String values, a device manufacturer and brand check, reflected SQLiteDatabase
 * methods, the login token, results of SnapshotStateKt.g, a new HistoryRepository or a new
 * BillingClient. Kinds without a case, including 20 and anything above 28, return Unit. The
 * InvalidationTracker constructor fixes kind at 29, which takes the default branch.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.material.ElevationOverlayKt;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.unit.Dp;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenKt;
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt;
import com.daltedex.stepup.database.DBModule;
import com.daltedex.stepup.repositories.HistoryRepository;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.DeviceUtils;
import com.daltedex.stepup.utlities.InAppPurchaseManager;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ConstantValueSupplier implements Function0 {
    public final int kind;

    public ConstantValueSupplier(int kind) {
        this.kind = kind;
    }

    public ConstantValueSupplier(InvalidationTracker tracker) {
        this.kind = 29;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Starts true so that case 5 only has to clear it; no other case reads it.
        boolean isHuaweiDevice = true;
        // Stays null in cases 14 and 15 whenever the reflective lookup fails, so those cases
        // return null rather than throwing.
        Method method = null;
        switch (kind) {
            case 0:
                // Cases 0 to 2 call DBModule.getDatabase() on every invoke and return one of its
                // DAOs.
                return DBModule.getDatabase().performanceMetricDao();
            case 1:
                return DBModule.getDatabase().errorMetricDao();
            case 2:
                return DBModule.getDatabase().serviceMetricDao();
            case 3:
                return Float.valueOf(0.0f);
            case 4:
                return Float.valueOf(1.0f);
            case 5:
                Lazy deviceCheck = DeviceUtils.deviceCheck;
                String manufacturer = Build.MANUFACTURER;
                manufacturer.getClass();
                Locale locale = Locale.ROOT;
                String lowerManufacturer = manufacturer.toLowerCase(locale);
                lowerManufacturer.getClass();
                String brand = Build.BRAND;
                brand.getClass();
                String lowerBrand = brand.toLowerCase(locale);
                lowerBrand.getClass();
                // The device matches if the manufacturer or the brand passes the StringsKt.l test
                // against either of the two fixed names; the result becomes false only when all
                // four tests fail.
                if (!StringsKt.l(lowerManufacturer, "huawei", false) && !StringsKt.l(lowerManufacturer, "honor", false) && !StringsKt.l(lowerBrand, "huawei", false) && !StringsKt.l(lowerBrand, "honor", false)) {
                    isHuaweiDevice = false;
                }
                return Boolean.valueOf(isHuaweiDevice);
            case 6:
                int selectedIndex = DialogContentComposeKt.selectedIndex;
                return unit;
            case 7:
                float dragThreshold = DragGestureDetectorKt.a;
                return Boolean.TRUE;
            case 8:
                float dragThresholdStart = DragGestureDetectorKt.a;
                return unit;
            case 9:
                float dragThresholdStop = DragGestureDetectorKt.a;
                return unit;
            case 10:
                return unit;
            case 11:
                StaticProvidableCompositionLocal elevationLocal = ElevationOverlayKt.a;
                // Case 11 returns 0 Dp, while case 28 returns 48 Dp.
                return new Dp(0.0f);
            case 12:
                int popupValue = ExposedDropdownMenuPopup_androidKt.a;
                return "DEFAULT_TEST_TAG";
            case 13:
                return unit;
            case 14:
                String[] conflictValues = FrameworkSQLiteDatabase.b;
                try {
                    // Looks up the non-public getThreadSession method on SQLiteDatabase and makes
                    // it accessible. Any failure, such as NoSuchMethodException when the method is
                    // absent, is caught and yields null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                    return method;
                } catch (Throwable ignored) {
                    return method;
                }
            case 15:
                try {
                    String[] transactionConflictValues = FrameworkSQLiteDatabase.b;
                    // Treats the value of FrameworkSQLiteDatabase.d as a Method. If that value or
                    // its return type is null, the result stays null.
                    Method threadSessionMethod = (Method) FrameworkSQLiteDatabase.d.getValue();
                    if (threadSessionMethod != null) {
                        Class returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            // Looks up beginTransaction(int, SQLiteTransactionListener, int,
                            // CancellationSignal) on the session method's return type; a missing
                            // method is caught below and gives null.
                            method = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                    return method;
                } catch (Throwable ignored) {
                    return method;
                }
            case 16:
                return unit;
            case 17:
                LocalDate earliestDate = GroupChatActivityViewModel.earliestDate;
                UserRepository userRepository = UserRepository.shared;
                // Returns whatever UserRepository.getLoginToken() gives at the moment of the call.
                return UserRepository.getLoginToken();
            case 18:
                // Cases 18 and 19 return SnapshotStateKt.g applied to null and to Boolean.FALSE
                // respectively.
                return SnapshotStateKt.g(null);
            case 19:
                return SnapshotStateKt.g(Boolean.FALSE);
            case 21:
                List rows = HiddenFriendsMigrationScreenKt.rows;
                return unit;
            case 22:
                return unit;
            case 23:
                // Builds a new HistoryRepository on every call.
                return new HistoryRepository();
            case 24:
                InAppPurchaseManager inAppPurchaseManager = InAppPurchaseManager.instance;
                StepUpApplication application = AppModule.application;
                Context context = AppModule.getApplicationContext();
                // Each call creates a fresh builder on the application context, wired to the
                // shared InAppPurchaseManager instance, so every invocation returns a separately
                // built client.
                BillingClient.Builder builder = new BillingClient.Builder(context);
                builder.c = InAppPurchaseManager.instance;
                builder.a = new PendingPurchasesParams();
                builder.d = true;
                return builder.a();
            case 25:
                StaticProvidableCompositionLocal inspectionTablesLocal = InspectionTablesKt.a;
                // This case returns null rather than Unit.
                return null;
            case 26:
                HorizontalAlignmentLine alignmentLine = InteractiveComponentSizeKt.a;
                return Boolean.TRUE;
            case 27:
                StaticProvidableCompositionLocal interactiveSizeLocal = androidx.compose.material.InteractiveComponentSizeKt.a;
                // Cases 26 and 27 both return Boolean.TRUE, as case 7 does.
                return Boolean.TRUE;
            case 28:
                HorizontalAlignmentLine minimumSizeAlignmentLine = InteractiveComponentSizeKt.a;
                return new Dp(48.0f);
            // Reached for 20, for 29 set by the InvalidationTracker constructor, and for any value
            // outside 0 to 28.
            default:
                return unit;
        }
    }
}
