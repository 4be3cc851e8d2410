/*
 * Firebase ComponentFactory whose create builds one of three components depending on caseIndex,
 * with target as the extra dependency. The target is the qualified Executor key for the heartbeat
 * controller, the qualified key handed to RemoteConfigRegistrar, or the CrashlyticsRegistrar
 * itself.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class FirebaseComponentFactory2 implements ComponentFactory {
    public final /* synthetic */ Object target;
    public final /* synthetic */ int caseIndex;

    /**
     * target must match caseIndex: a Qualified for cases 0 and 1, and a CrashlyticsRegistrar
     * otherwise, or create throws a ClassCastException.
     */
    public FirebaseComponentFactory2(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int caseIndex = this.caseIndex;
        Object obj = this.target;
        switch (caseIndex) {
            case 0:
                // DefaultHeartBeatController receives the Context, FirebaseApp.d(), the set of
                // registered HeartBeatConsumer components, a provider for UserAgentPublisher, and
                // the Executor registered under the Qualified key held in target.
                return new DefaultHeartBeatController((Context) componentContainer.get(Context.class), ((FirebaseApp) componentContainer.get(FirebaseApp.class)).d(), componentContainer.setOf(HeartBeatConsumer.class), componentContainer.getProvider(UserAgentPublisher.class), (Executor) componentContainer.get((Qualified) obj));
            case 1:
                return RemoteConfigRegistrar.a((Qualified) obj, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) obj, componentContainer);
        }
    }
}
