package com.daltedex.stepup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.TrackerInformationFragment
import com.daltedex.stepup.fragments.TodayFragment
import com.daltedex.stepup.repositories.TrackerType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app as the host does, through the manifest's filters: from the launcher, or from a link
 * (a sign-in page's return address). Once `ready` holds, the screen it starts next is followed to the
 * main screen.
 */
fun startApp(link: Uri? = null, ready: () -> Boolean = { true }): ActivityController<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val intent = if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    else Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
    val target = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    val first = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent.setClassName(app, target)).setup()
    var next: Intent? = null
    waitFor("the main screen started") { ready() && shadowOf(first.get()).nextStartedActivity?.also { next = it } != null }
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
    first.pause().stop().destroy()
    return main
}

/** Opens a tracker's screen over the main screen, as the tracker list does, and taps its connect button. */
fun MainActivity.connectTracker(type: TrackerType): TrackerInformationFragment {
    val screen = TrackerInformationFragment().apply { arguments = bundleOf("tracker_id" to type.id) }
    screen.show(supportFragmentManager, "tracker")
    val connect = getString(R.string.tracker_button_subscribe, type.displayName)
    waitFor("${type.displayName}'s connect button") { screen.dialog?.window?.decorView?.composeTexts()?.contains(connect) == true }
    screen.dialog!!.window!!.decorView.tapText(connect)
    return screen
}

/** The page that the screen opened last (a sign-in page in a custom tab). */
fun MainActivity.openedPage(): Uri {
    var page: Uri? = null
    waitFor("a page opened") { shadowOf(this).nextStartedActivity?.data?.takeIf { it.scheme!!.startsWith("http") }?.also { page = it } != null }
    return page!!
}

/** Waits until the home tab's today page shows the steps. */
fun MainActivity.waitForHomeSteps(steps: String) {
    val shown = {
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is TodayFragment }
            ?.view?.findViewById<TextView>(R.id.steps_count_text)?.text?.toString()
    }
    try {
        waitFor("$steps steps on the home tab") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); shown() == steps }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; it shows ${shown()}")
    }
}
