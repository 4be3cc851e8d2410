/*
 * Reacts to background-state changes and acts only when background is false. It then takes the
 * object from the app's h field via get(), casts it to DefaultHeartBeatController and calls c() on
 * it.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class HeartBeatBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public HeartBeatBackgroundListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        Object obj = FirebaseApp.k;
        if (!background) {
            FirebaseApp firebaseApp = this.app;
            ((DefaultHeartBeatController) firebaseApp.h.get()).c();
        }
    }
}
