package unnamed;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Case 0 supplies an empty set. Every other id supplies null, so callers must accept a null
 * result.
 */
public final class EmptySetProvider implements com.google.firebase.inject.Provider {
    public final /* synthetic */ int caseId;

    public /* synthetic */ EmptySetProvider(int i) {
        this.caseId = i;
    }

    @Override
    public final java.lang.Object get() {
        switch (this.caseId) {
            case 0:
                return java.util.Collections.EMPTY_SET;
            default:
                java.util.Random random = RemoteConfigComponent.j;
                return null;
        }
    }
}
