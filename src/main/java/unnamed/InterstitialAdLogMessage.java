/*
 * Builds the interstitial-ad decision log line only when invoked, so the string concatenation is
 * skipped unless the message is requested. The number after ">=" is configInterval plus delta: for
 * example, launches 7, configInterval 5 and delta 2 produce "Launches:7>=7 configInterval:5
 * Delta:2".
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InterstitialAdLogMessage implements Function0 {
    public final String placement;
    public final boolean show;
    public final int launches;
    public final int configInterval;
    public final int delta;

    public InterstitialAdLogMessage(String placement, boolean show, int launches, int configInterval, int delta) {
        this.placement = placement;
        this.show = show;
        this.launches = launches;
        this.configInterval = configInterval;
        this.delta = delta;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "canShowInterstitialAd (" + this.placement + ") : Show:" + this.show + " Launches:" + this.launches + ">="
                + (this.configInterval + this.delta) + " configInterval:" + this.configInterval + " Delta:" + this.delta;
    }
}
