package unnamed

import android.net.Uri
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.deeplink.DeeplinkUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper

/**
 * Posted by [MainActivity] once its first frame is laid out: handles the link that the launch
 * stored under "DEEPLINK_URI".
 */
class HandleDynamicLinkRunnable(@JvmField val target: MainActivity) : Runnable {
    override fun run() {
        val activity = target
        val tag = LoggingTag.APP
        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:Main:DL:handleDynamicLink")
        }
        val deeplink = SharedPreferencesWrapper.instance.getString("DEEPLINK_URI")
        // A null or empty stored link does nothing. Only AddFriend and JoinGroup,
        // in any case, are handled. The link is then overwritten with an empty string so
        // it runs only once, and the startup step is marked complete. Links with other
        // functions stay stored.
        if (deeplink != null && deeplink.length != 0) {
            val uri = Uri.parse(deeplink)
            val function = uri.getQueryParameter("function")
            if ("AddFriend".equals(function, ignoreCase = true) || "JoinGroup".equals(function, ignoreCase = true)) {
                DeeplinkUtils.handleDeeplink(activity, uri, null)
                SharedPreferencesWrapper.instance.putString("DEEPLINK_URI", "")
                activity.startupTracker.complete("Main:DL:handleDynamicLink")
            }
        }
    }
}
