package unnamed

import com.daltedex.stepup.user.UserRepository

/**
 * The debug line written when an interstitial load is skipped: the source, the premium state and
 * the remote config flag.
 */
class InterstitialSkippedLogMessage(
    private val source: String,
    private val remoteConfigEnabled: Boolean,
    kind: Int,
): Function0<String> {

    override fun invoke(): String {
        // Builds a log line that records the premium state and the remote config flag.
        return MiscUtils.buildThreeStrings(
            "showOrLoadInterstitialAd:", source, ":skipped: isPremium:"
        ).append(UserRepository.isUserPremium())
            .append(" remoteConfigEnabled:")
            .append(remoteConfigEnabled)
            .toString()
    }
}
