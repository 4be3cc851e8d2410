/*
 * Implements Function1 as a set of small callbacks, one per mode value fixed at construction.
 * invoke switches on that mode, casts its argument to the type the branch expects, and returns
 * that branch's value. Many branches only return Unit. Others rebuild lazy list, grid and
 * staggered-grid scroll states from saved lists, or run leaderboard SQL on a SQLiteConnection. An
 * argument of the wrong type for the mode fails at the cast with ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetValue;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.activities.ui.chat.KlipyAdWebView;
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;
import com.daltedex.stepup.network.beans.Result;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class AppActionFunction implements Function1 {
    /**
     * Chooses the branch in invoke; mode values not listed in the switch (including 21) reach the
     * default branch, which expects a GraphicsLayerScope.
     */
    public final int mode;

    public AppActionFunction(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Unit profile = (Unit) obj;
                // The Unit argument is ignored, and callers always get a successful Result
                // wrapping Unit.
                return Result.Companion.success(unit);
            case 1:
                ((KlipyAdWebView) obj).getClass();
                List list = KlipyPickerSheetKt.categories;
                return unit;
            case 2:
                KlipyAdWebView adWebView = (KlipyAdWebView) obj;
                List list2 = KlipyPickerSheetKt.categories;
                adWebView.getClass();
                // Destroys the web view passed in, so the caller must not use that view after this
                // callback returns.
                adWebView.destroy();
                return unit;
            case 3:
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                throw null;
            case 4:
                ((Integer) obj).intValue();
                // Returns the same string for every integer; the unboxing only makes a null or
                // non-Integer argument fail.
                return "transparent";
            case 5:
            case 10:
            case 12:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                // Modes 5, 10 and 12 share this branch: placement callbacks that place nothing and
                // just return Unit.
                return unit;
            case 6:
                List gridState = (List) obj;
                // Restores a grid from a saved list whose entry 0 is the first visible item index
                // and entry 1 its scroll offset, e.g. [12, 40] restores item 12 scrolled by 40
                // pixels; the list needs at least two Number entries.
                return new LazyGridState(((Number) gridState.get(0)).intValue(), ((Number) gridState.get(1)).intValue());
            case 7:
                ((Integer) obj).intValue();
                LazyGridMeasureResult lazyGridMeasureResult = LazyGridStateKt.a;
                // Every index maps to the same empty list, whatever integer is passed.
                return EmptyList.INSTANCE;
            case 8:
                ((Integer) obj).intValue();
                LazyGridMeasureResult lazyGridMeasureResult2 = LazyGridStateKt.a;
                // Every index maps to -1.
                return -1;
            case 9:
                ((Integer) obj).intValue();
                return null;
            case 11:
                List listState = (List) obj;
                // Same saved layout as the grid branch: entry 0 is the first visible index and
                // entry 1 the offset.
                return new LazyListState(((Number) listState.get(0)).intValue(), ((Number) listState.get(1)).intValue());
            case 13:
                List staggeredState = (List) obj;
                // The staggered grid saves int arrays instead of single ints: entry 0 holds the
                // first visible index for each lane and entry 1 the matching offsets.
                return new LazyStaggeredGridState((int[]) staggeredState.get(0), (int[]) staggeredState.get(1));
            case 14:
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Deletes every row of leaderboard_day with a single step. The finally block
                // closes the statement even if step throws.
                SQLiteStatement statement = connection.prepare("DELETE FROM leaderboard_day");
                try {
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            case 15:
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                connection2.getClass();
                // The single placeholder is always bound to the literal group "friends", never to
                // a caller value.
                SQLiteStatement statement2 = connection2.prepare("SELECT DISTINCT userId FROM leaderboard_user WHERE groupId = ?");
                try {
                    statement2.bindText(1, "friends");
                    ArrayList userIds = new ArrayList();
                    // step returns true once per result row, and column 0 of each row is added to
                    // the list. If there are no rows, the result is an empty list.
                    while (statement2.step()) {
                        userIds.add(statement2.u1(0));
                    }
                    return userIds;
                } finally {
                    statement2.close();
                }
            case 16:
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                connection3.getClass();
                // Deletes every row of leaderboard_user. The statement is closed in finally, as in
                // the other SQL branches.
                SQLiteStatement statement3 = connection3.prepare("DELETE FROM leaderboard_user");
                try {
                    statement3.step();
                    return unit;
                } finally {
                    statement3.close();
                }
            case 17:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                return unit;
            case 18:
                List items = (List) obj;
                return unit;
            case 19:
                ImeAction imeAction = (ImeAction) obj;
                return unit;
            case 20:
                ((Long) obj).longValue();
                return unit;
            case 22:
                String text = (String) obj;
                return unit;
            case 23:
                ((ChatMessageVo) obj).getClass();
                return unit;
            case 24:
                SheetValue sheetValue = (SheetValue) obj;
                int sheetFlag = ModalBottomSheetKt.b;
                // Returns true for every sheet value, so no state change is refused.
                return Boolean.TRUE;
            case 25:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.k(semanticsPropertyReceiver);
                return unit;
            case 26:
                Offset offset = (Offset) obj;
                throw null;
            case 27:
                SemanticsPropertyReceiver semanticsPropertyReceiver2 = (SemanticsPropertyReceiver) obj;
                KProperty[] kPropertyArr = SemanticsPropertiesKt.a;
                semanticsPropertyReceiver2.set(SemanticsProperties.w, unit);
                return unit;
            case 28:
                ParagraphInfo info = (ParagraphInfo) obj;
                // The builder holds "[", b and ", " before appendInt adds c and ')', e.g. b = 3
                // gives "[3, " at that point.
                return ComposeHelpersKt.appendInt(new StringBuilder("[").append(info.b).append(", "), info.c, ')');
            default:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                throw null;
        }
    }
}
