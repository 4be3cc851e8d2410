/*
 * Fills a LazyListScope with the entries of a settings screen in a fixed order when invoked. The
 * constructor only stores values and callbacks. invoke wraps each in a content object, places that
 * in a ComposableLambdaImpl with its own fixed int, and calls LazyListScope.d once per entry,
 * fourteen times in all. Four of the calls reuse shared singletons from
 * ComposableSingletons$GroupChatSettingsComposeKt instead of building new objects. The scope
 * receives the entries in call order, so moving a line changes that order.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.daltedex.stepup.activities.chat.group.ComposableSingletons$GroupChatSettingsComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GroupChatSettingsListBuilder implements Function1 {
    public final String headerText;
    public final Function1 onHeaderTextChange;
    public final boolean optionEnabled;
    public final Boolean optionValue;
    public final Function1 onOptionChange;
    public final Function0 onOptionConfirm;
    public final Function0 onOptionDismiss;
    public final boolean firstToggleChecked;
    public final Function1 onFirstToggleChange;
    public final boolean infoVisible;
    public final String infoTitle;
    public final String infoSubtitle;
    public final Function0 onInfoClick;
    public final boolean secondToggleChecked;
    public final Function1 onSecondToggleChange;
    public final Integer count;
    public final Function0 onCountClick;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;

    public GroupChatSettingsListBuilder(String headerText, Function1 onHeaderTextChange, boolean optionEnabled, Boolean optionValue, Function1 onOptionChange, Function0 onOptionConfirm, Function0 onOptionDismiss, boolean firstToggleChecked, Function1 onFirstToggleChange, boolean infoVisible, String infoTitle, String infoSubtitle, Function0 onInfoClick, boolean secondToggleChecked, Function1 onSecondToggleChange, Integer count, Function0 onCountClick, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction) {
        this.headerText = headerText;
        this.onHeaderTextChange = onHeaderTextChange;
        this.optionEnabled = optionEnabled;
        this.optionValue = optionValue;
        this.onOptionChange = onOptionChange;
        this.onOptionConfirm = onOptionConfirm;
        this.onOptionDismiss = onOptionDismiss;
        this.firstToggleChecked = firstToggleChecked;
        this.onFirstToggleChange = onFirstToggleChange;
        this.infoVisible = infoVisible;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.onInfoClick = onInfoClick;
        this.secondToggleChecked = secondToggleChecked;
        this.onSecondToggleChange = onSecondToggleChange;
        this.count = count;
        this.onCountClick = onCountClick;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        // This call passes null and 3 next to the content, and every call below does the same, so
        // only the content differs between them.
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new NullableTextContent(this.headerText, 4, this.onHeaderTextChange), true, 1357818814), 3);
        // This entry and the other three singleton entries take no captured values here, so the
        // same object is passed on every invoke.
        LazyListScope.d(scope, null, ComposableSingletons$GroupChatSettingsComposeKt.SettingsLambda1, 3);
        // Five values go to one SettingsOptionLambda: the enabled flag, the boxed Boolean value,
        // and its change, confirm and dismiss callbacks.
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new SettingsOptionLambda(this.optionEnabled, this.optionValue, this.onOptionChange, this.onOptionConfirm, this.onOptionDismiss), true, -1198088970), 3);
        // ToggleRowContent is reused for both toggles. The leading 1 or 2 travels with the
        // matching callback and checked flag, so each pair must stay matched.
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new ToggleRowContent(1, this.onFirstToggleChange, this.firstToggleChecked), true, -877108169), 3);
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new ComposableContentLambda3(this.infoVisible, this.infoTitle, this.infoSubtitle, this.onInfoClick, 2), true, -556127368), 3);
        LazyListScope.d(scope, null, ComposableSingletons$GroupChatSettingsComposeKt.SettingsLambda2, 3);
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new ToggleRowContent(2, this.onSecondToggleChange, this.secondToggleChecked), true, 85834234), 3);
        LazyListScope.d(scope, null, ComposableSingletons$GroupChatSettingsComposeKt.SettingsLambda3, 3);
        // NullableTextContent is built in two shapes: for the header it gets text, 4 and a
        // Function1; for the count it gets an Integer, a Function0 and 5.
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new NullableTextContent(this.count, this.onCountClick, 5), true, 727795836), 3);
        LazyListScope.d(scope, null, ComposableSingletons$GroupChatSettingsComposeKt.SettingsLambda4, 3);
        // SettingsItemComposable receives 1 to 4 in the same order as onFirstAction to
        // onFourthAction, and each wrapper's fixed int differs from all the others.
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new SettingsItemComposable(1, this.onFirstAction), true, 1306634615), 3);
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new SettingsItemComposable(2, this.onSecondAction), true, 1627615416), 3);
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new SettingsItemComposable(3, this.onThirdAction), true, 1948596217), 3);
        LazyListScope.d(scope, null, new ComposableLambdaImpl(new SettingsItemComposable(4, this.onFourthAction), true, -2025390278), 3);
        return Unit.INSTANCE;
    }
}
