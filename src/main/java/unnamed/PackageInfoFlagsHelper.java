/*
 * Wraps the fixed flag value 128 in the typed PackageInfoFlags form.
 */
package unnamed;

import android.content.pm.PackageManager;

public abstract class PackageInfoFlagsHelper {
    public static PackageManager.PackageInfoFlags getInstalledPackageFlags() {
        return PackageManager.PackageInfoFlags.of(128L);
    }
}
