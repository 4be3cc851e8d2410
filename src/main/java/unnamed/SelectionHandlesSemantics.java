/*
 * Publishes selection-handle details as a semantics property. Each run reads the current packed
 * offset from the provider and picks the start or end handle and a left or right anchor from the
 * two stored booleans. It then stores a SelectionHandleInfo under SelectionHandlesKt.a.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandlesSemantics implements Function1 {
    public final OffsetProvider offsetProvider;
    /**
     * true selects Handle.SelectionStart and false selects Handle.SelectionEnd.
     */
    public final boolean startHandle;
    /**
     * true gives SelectionHandleAnchor.Left and false gives SelectionHandleAnchor.Right.
     */
    public final boolean leftAnchor;

    public SelectionHandlesSemantics(OffsetProvider offsetProvider, boolean z, boolean z2) {
        this.offsetProvider = offsetProvider;
        this.startHandle = z;
        this.leftAnchor = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver)obj;
        // Read on every invocation, so the published info reflects the provider's offset at the
        // time semantics are computed.
        long j = this.offsetProvider.a();
        // the last argument is true when the packed offset is not the unspecified (NaN, NaN) value
        semanticsPropertyReceiver.a(SelectionHandlesKt.a, new SelectionHandleInfo(this.startHandle ? Handle.SelectionStart : Handle.SelectionEnd, j, this.leftAnchor ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right, (0x7fffffff7fffffffL & j) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
