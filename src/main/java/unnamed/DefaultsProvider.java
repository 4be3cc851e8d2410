/*
 * Supplies one value per invoke call, chosen by the kind fixed at construction, so each instance
 * acts as a separate zero-argument factory. Some kinds return Compose-related values: results of
 * SnapshotStateKt.g, ColorSchemeKt.e and ColorsKt.c, Boolean.TRUE or the float 1.0. Others return
 * Unit or null, and kind 22 refuses to produce anything. Kind 24 builds the Room database with its
 * migrations. Kind 25 and higher return DAOs from the database that DBModule.getDatabase() hands
 * back at call time.
 */
package unnamed;

import androidx.compose.material.ColorsKt;
import androidx.compose.material.ContentAlphaKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt;
import com.daltedex.stepup.database.DBModule;
import com.daltedex.stepup.database.StepupDatabase;
import com.daltedex.stepup.database.migration.Migration3;
import com.daltedex.stepup.database.migration.Migration4;
import com.daltedex.stepup.database.migration.Migration5;
import com.daltedex.stepup.database.migration.Migration6;
import com.daltedex.stepup.database.migration.Migration7;
import com.daltedex.stepup.database.migration.Migration8;
import com.daltedex.stepup.database.migration.Migration9;

import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultsProvider implements Function0 {
    /**
     * Chooses the branch of invoke and never changes after the constructor. Branches that
     * construct something, such as 24, repeat that work on every call rather than caching it.
     */
    public final int kind;

    public DefaultsProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        // Kinds 1 and 6 through 20 share this Unit return, so callers of those kinds get no usable
        // payload.
        Unit unit = Unit.a;
        switch (i) {
            case 0:
                return SnapshotStateKt.g(Boolean.FALSE);
            case 1:
                HorizontalAlignmentLine horizontalAlignmentLine = ChatMessageComposeKt.alignmentLine;
                return unit;
            case 2:
                HorizontalAlignmentLine horizontalAlignmentLine2 = ChatMessageComposeKt.alignmentLine;
                return SnapshotStateKt.g(null);
            case 3:
                return ColorSchemeKt.e(0L, 0L, 0L, 0L, -1);
            case 4:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = ColorSchemeKt.a;
                return Boolean.TRUE;
            case 5:
                return ColorsKt.c(0L, 0L, 0L, 4095);
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                return unit;
            case 21:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal2 = CompositionErrorContextKt.a;
                // Kind 21 gives null rather than Unit, so its caller must accept an absent value.
                return null;
            case 22:
                // Kind 22 never returns a value: if ComposerKt.c comes back, the explicit throw
                // still ends the call.
                ComposerKt.c("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 23:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = ContentAlphaKt.a;
                // Kind 23 yields the boxed float 1.0.
                return Float.valueOf(1.0f);
            case 24:
                Lazy lazy = DBModule.databaseLazy;
                StepUpApplication stepUpApplication = AppModule.application;
                // The database is built against AppModule.getApplicationContext() under the name
                // stepupDatabase, so every call of this kind targets the same named database.
                RoomDatabase.Builder builder = Room.a(AppModule.getApplicationContext(), StepupDatabase.class, "stepupDatabase");
                // The migration constants are named as a chain from MIGRATION_2_3 to
                // MIGRATION_8_9, each starting where the previous one ends. Adding a later step
                // means appending it here.
                builder.a(Migration3.MIGRATION_2_3, Migration4.MIGRATION_3_4, Migration5.MIGRATION_4_5, Migration6.MIGRATION_5_6, Migration7.MIGRATION_6_7, Migration8.MIGRATION_7_8, Migration9.MIGRATION_8_9);
                builder.n = false;
                builder.o = true;
                // A new builder is created on each call of kind 24, and the result is cast to
                // StepupDatabase to match the DAO branches below.
                return (StepupDatabase) builder.b();
            case 25:
                // Kinds 25 to 28 and the default each fetch one DAO through
                // DBModule.getDatabase(), not through the builder above.
                return DBModule.getDatabase().getChatMessageDao();
            case 26:
                return DBModule.getDatabase().getLeaderboardDayDao();
            case 27:
                return DBModule.getDatabase().getLeaderboardUserDao();
            case 28:
                return DBModule.getDatabase().getUserDao();
            default:
                // The default covers kind 29 and every unlisted value, negatives included, so an
                // unexpected kind yields the user group DAO instead of failing.
                return DBModule.getDatabase().getUserGroupDao();
        }
    }
}
