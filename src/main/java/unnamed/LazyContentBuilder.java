/*
 * Builds lazy-list content or semantics depending on kind. Kind 0 passes a friends list to
 * LazyListScope.a with a count, keys, content types and item content. Kind 2 adds a header, bars
 * and a spacer for each history section. Kind 1 sets a description string on a semantics receiver,
 * and any other kind registers two pager accessibility actions. The two typed constructors fix
 * kinds 0 and 2, and the general constructor takes kind from the caller, which is how kind 1 and
 * the pager branch are reached.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.daltedex.stepup.activities.history.AggregationMode;
import com.daltedex.stepup.activities.history.ComposableSingletons$GenericBarListKt;
import com.daltedex.stepup.activities.history.GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$2;
import com.daltedex.stepup.activities.history.GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$3;
import com.daltedex.stepup.activities.history.GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$4;
import com.daltedex.stepup.activities.history.HistorySection;
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt;
import com.daltedex.stepup.friends.ui.BlockedContactsListComposeKt;
import com.daltedex.stepup.friends.ui.BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$2;
import com.daltedex.stepup.friends.ui.BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$3;
import com.daltedex.stepup.friends.ui.BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$4;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class LazyContentBuilder implements Function1 {

    public final /* synthetic */ int kind;
    /**
     * For kind 0 it goes to each item's content, and for kind 2 to the section lambda. For kind 1
     * it picks the description, and for the pager branch it picks the action pair.
     */
    public final boolean enabled;
    /**
     * A List for kinds 0 and 2, the current description String for kind 1, and a PagerState
     * otherwise.
     */
    public final Object arg1;
    /**
     * The item-action Function1 for kind 0, the disabled description for kind 1, the
     * AggregationMode for kind 2, and a CoroutineScope otherwise.
     */
    public final Object arg2;


    /**
     * kind comes straight from the caller, and the argument types must match what invoke casts for
     * that kind, or invoke throws ClassCastException. Note the order (kind, arg1, arg2, enabled).
     */
    public /* synthetic */ LazyContentBuilder(int kind, Object arg1, Object arg2, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public LazyContentBuilder(List list, AggregationMode aggregationMode, boolean enabled) {
        this.kind = 2;
        this.arg1 = list;
        this.arg2 = aggregationMode;
        this.enabled = enabled;
    }


    public LazyContentBuilder(List list, boolean enabled, Function1 function) {
        this.kind = 0;
        this.arg1 = list;
        this.enabled = enabled;
        this.arg2 = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.arg2;
        Object first = this.arg1;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                List friends = (List) first;
                Function1 onItemAction = (Function1) second;
                LazyListScope LazyColumn = (LazyListScope) input;
                List list = BlockedContactsListComposeKt.sampleFriends;
                // getClass on the scope makes a null receiver fail at once with
                // NullPointerException.
                LazyColumn.getClass();
                ItemKeyFunction keyFunction = new ItemKeyFunction(13);
                // The count is read from friends.size(), and the key, content-type and content
                // objects all receive the same list. An empty list passes a count of 0.
                int size = friends.size();
                BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$2 itemKeys = new BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$2(keyFunction, friends);
                BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$3 itemContentTypes = new BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$3(friends);
                // The enabled flag and the item action are handed to every item's content
                // unchanged.
                BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$4 itemContent = new BlockedContactsListComposeKt$BlockedContactsListCompose$lambda$0$0$1$0$$inlined$items$default$4(friends, enabled, onItemAction);
                LazyColumn.a(size, itemKeys, itemContentTypes, new ComposableLambdaImpl(itemContent, true, 802480018));
                return unit;
            case 1:
                String currentDescription = (String) first;
                String disabledDescription = (String) second;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
                int selectedIndex = DialogContentComposeKt.selectedIndex;
                semantics.getClass();
                // For example, with enabled true and arg1 "On", "On" is sent. With enabled false,
                // arg2 is sent instead, and if arg2 is null an empty string is sent, so h never
                // receives null.
                if (!enabled) {
                    currentDescription = disabledDescription;
                }
                SemanticsPropertiesKt.h(semantics, currentDescription == null ? "" : currentDescription);
                return unit;
            case 2:
                List sections = (List) first;
                AggregationMode aggregationMode = (AggregationMode) second;
                LazyListScope LazyColumn2 = (LazyListScope) input;
                LazyColumn2.getClass();
                // For each section the calls run in this order: LazyListScope.d with the header
                // key, a with the bars, then d with the spacer key. An empty sections list adds
                // nothing.
                for (HistorySection historySection : (List<HistorySection>) sections) {
                    // The header and spacer keys both come from headerKey.hashCode(), with
                    // different prefixes. Two sections whose headerKeys share a hash code
                    // therefore produce equal header keys and equal spacer keys.
                    String headerKey = MiscUtils.concatIntAndString(historySection.headerKey.hashCode(), "header_");
                    // ComposeBranchLambda with selector 4 receives the section, the aggregation
                    // mode and the enabled flag.
                    ComposeBranchLambda composeBranchLambda = new ComposeBranchLambda(historySection, aggregationMode, enabled, 4);
                    LazyListScope.d(LazyColumn2, headerKey, new ComposableLambdaImpl(composeBranchLambda, true, -2008299744), 2);
                    ArrayList items = historySection.items;
                    ResultMapper resultMapper = new ResultMapper(5);
                    // The bar count is the size of the section's items list. The keys come from
                    // ResultMapper(5) applied over that same list.
                    int size2 = items.size();
                    GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$2 barKeys = new GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$2(resultMapper, items);
                    GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$3 barContentTypes = new GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$3(items);
                    GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$4 barContent = new GenericBarListKt$GenericBarList$lambda$0$0$0$$inlined$items$default$4(items);
                    LazyColumn2.a(size2, barKeys, barContentTypes, new ComposableLambdaImpl(barContent, true, 802480018));
                    // The spacer reuses one shared composable,
                    // ComposableSingletons$GenericBarListKt.genericBarListLambda, for every
                    // section, so only its key differs.
                    LazyListScope.d(LazyColumn2, MiscUtils.concatIntAndString(historySection.headerKey.hashCode(), "spacer_"), ComposableSingletons$GenericBarListKt.genericBarListLambda, 2);
                }
                return unit;
            default:
                PagerState pagerState = (PagerState) first;
                CoroutineScope coroutineScope = (CoroutineScope) second;
                SemanticsPropertyReceiver pagerSemantics = (SemanticsPropertyReceiver) input;
                // The flag selects which pair of page scroll actions is exposed
                if (enabled) {
                    // Each action wraps a pager e object built from a selector (0 and 1 here, 2
                    // and 3 below), the pager state and the coroutine scope. Every
                    // AccessibilityAction gets a null label.
                    androidx.compose.foundation.pager.e firstAction = new androidx.compose.foundation.pager.e(0, pagerState, coroutineScope);
                    KProperty[] properties = SemanticsPropertiesKt.a;
                    pagerSemantics.a(SemanticsActions.x, new AccessibilityAction<>(null, firstAction));
                    androidx.compose.foundation.pager.e secondAction = new androidx.compose.foundation.pager.e(1, pagerState, coroutineScope);
                    pagerSemantics.a(SemanticsActions.z, new AccessibilityAction<>(null, secondAction));
                } else {
                    // This branch registers under SemanticsActions.y and A, where the other branch
                    // uses x and z, so only one pair is set per call.
                    androidx.compose.foundation.pager.e firstAction = new androidx.compose.foundation.pager.e(2, pagerState, coroutineScope);
                    KProperty[] properties = SemanticsPropertiesKt.a;
                    pagerSemantics.a(SemanticsActions.y, new AccessibilityAction<>(null, firstAction));
                    androidx.compose.foundation.pager.e secondAction = new androidx.compose.foundation.pager.e(3, pagerState, coroutineScope);
                    pagerSemantics.a(SemanticsActions.A, new AccessibilityAction<>(null, secondAction));
                }
                return unit;
        }
    }
}
