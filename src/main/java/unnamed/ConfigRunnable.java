/*
 * Runs, as a Runnable, one of two ConfigManager.a overloads on a downloader and a map. The
 * constructor decides which: the downloader-first one sets mode 0, and the map-first one sets mode
 * 1.
 */
package unnamed;

import com.vungle.ads.internal.ConfigManager;

import java.util.Map;

public final class ConfigRunnable implements Runnable {
    public final int mode;
    public final com.vungle.ads.internal.downloader.t downloader;
    public final Map config;

    public ConfigRunnable(com.vungle.ads.internal.downloader.t downloader, Map session) {
        this.mode = 0;
        this.downloader = downloader;
        this.config = session;
    }

    public ConfigRunnable(Map session, com.vungle.ads.internal.downloader.t downloader) {
        this.mode = 1;
        this.config = session;
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        // The argument order of each call mirrors the constructor that was used, and that order
        // selects the overload.
        switch (mode) {
            case 0:
                ConfigManager.a(downloader, config);
                return;
            default:
                ConfigManager.a(config, downloader);
                return;
        }
    }
}
