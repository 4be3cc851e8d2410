/*
 * Runnable that passes a FirebaseInstallations instance and a boolean to one of two static helpers
 * on that class. The kind picks the helper.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsTask implements Runnable {
    public final int kind;
    public final FirebaseInstallations installations;
    public final boolean enabled;

    public InstallationsTask(FirebaseInstallations installations, boolean enabled, int kind) {
        this.kind = kind;
        this.installations = installations;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        FirebaseInstallations firebaseInstallations = this.installations;
        // Kind 0 calls FirebaseInstallations.c, and every other kind calls
        // FirebaseInstallations.b, each with the same two arguments.
        switch (kind) {
            case 0: {
                FirebaseInstallations.c(firebaseInstallations, enabled);
                break;
            }
            default: {
                FirebaseInstallations.b(firebaseInstallations, enabled);
            }
        }
    }
}
