/*
 * Fills a lazy list with one item per element of a stored list, as the (LazyListScope) function a
 * lazy list calls with its scope. Kind 0 builds the banned-people rows and any other kind the
 * inbox message rows. In both, a content-type lambda and an item-content lambda capture the same
 * list, and the item lambda also gets the stored callback.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.daltedex.stepup.activities.chat.group.BannedPeopleComposeKt$BannedPeopleCompose$lambda$0$0$2$0$$inlined$items$default$3;
import com.daltedex.stepup.activities.chat.group.BannedPeopleComposeKt$BannedPeopleCompose$lambda$0$0$2$0$$inlined$items$default$4;
import com.daltedex.stepup.activities.inbox.InboxMessageListKt;
import com.daltedex.stepup.activities.inbox.InboxMessageListKt$InboxMessageList$lambda$1$0$$inlined$items$default$3;
import com.daltedex.stepup.activities.inbox.InboxMessageListKt$InboxMessageList$lambda$1$0$$inlined$items$default$4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListItemsAction implements Function1 {
    public final int kind;
    /**
     * Held by reference; its size is read each time invoke runs, so the item count follows the
     * list's contents at that moment.
     */
    public final List items;
    public final Function1 callback;

    public LazyListItemsAction(int kind, List items, Function1 callback) {
        this.kind = kind;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function1 callback = this.callback;
        List items = this.items;
        switch (kind) {
            case 0: {
                LazyListScope scope = (LazyListScope) obj;
                int size = items.size();
                BannedPeopleComposeKt$BannedPeopleCompose$lambda$0$0$2$0$$inlined$items$default$3 contentType = new BannedPeopleComposeKt$BannedPeopleCompose$lambda$0$0$2$0$$inlined$items$default$3(items);
                BannedPeopleComposeKt$BannedPeopleCompose$lambda$0$0$2$0$$inlined$items$default$4 itemContent = new BannedPeopleComposeKt$BannedPeopleCompose$lambda$0$0$2$0$$inlined$items$default$4(items, callback);
                // scope.a gets the item count, null as its second argument, the content-type
                // lambda, and the item content wrapped in a ComposableLambdaImpl with the same key
                // the inbox branch uses.
                scope.a(size, null, contentType, new ComposableLambdaImpl(itemContent, true, 802480018));
                return unit;
            }
            default: {
                List sampleMessages = InboxMessageListKt.sampleMessages;
                LazyListScope scope = (LazyListScope) obj;
                // Same steps as kind 0, with the inbox message list's content-type and item
                // lambdas in place of the banned-people ones.
                int size = items.size();
                InboxMessageListKt$InboxMessageList$lambda$1$0$$inlined$items$default$3 contentType = new InboxMessageListKt$InboxMessageList$lambda$1$0$$inlined$items$default$3(items);
                InboxMessageListKt$InboxMessageList$lambda$1$0$$inlined$items$default$4 itemContent = new InboxMessageListKt$InboxMessageList$lambda$1$0$$inlined$items$default$4(items, callback);
                scope.a(size, null, contentType, new ComposableLambdaImpl(itemContent, true, 802480018));
                return unit;
            }
        }
    }
}
