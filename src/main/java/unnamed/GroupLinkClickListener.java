/*
 * Handles a click on a text link by passing the id of the stored mutual group to the callback; the
 * clicked annotation itself is only null-checked.
 */
package unnamed;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import com.daltedex.stepup.stepmodel.message.dm.DMMutualGroup;

import kotlin.jvm.functions.Function1;

public final class GroupLinkClickListener implements LinkInteractionListener {
    public final Function1 onIdClick;
    public final DMMutualGroup group;

    public GroupLinkClickListener(Function1 onIdClick, DMMutualGroup group) {
        this.onIdClick = onIdClick;
        this.group = group;
    }

    @Override // androidx.compose.ui.text.LinkInteractionListener
    public final void onClick(LinkAnnotation linkAnnotation) {
        linkAnnotation.getClass();
        // The id is read on each click, not captured at construction.
        String id = this.group.getId();
        this.onIdClick.invoke(id);
    }
}
