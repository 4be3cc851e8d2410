package com.daltedex.stepup

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.fragments.FacebookDialogFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Runs the main looper until the condition holds, as the app's own threads answer. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * Runs the main looper's next tasks, moving its clock on to each: a bounded number, since an
 * open popup checks its place on every frame for ever and the looper never runs dry.
 */
fun settle(what: String, condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(400) {
        repeat(100) { if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() }
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The Compose nodes under a view, as a user sees them (texts, fields, buttons). */
fun View.composeNodes(): List<SemanticsNode> = when (this) {
    is RootForTest -> semanticsOwner.unmergedRootSemanticsNode.let { listOf(it) + it.descendants() }
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeNodes() }
    else -> emptyList()
}

private fun SemanticsNode.descendants(): List<SemanticsNode> = children.flatMap { listOf(it) + it.descendants() }

fun View.composeTexts(): List<String> =
    composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** The clickable node that shows the text. */
fun View.clickableWithText(text: String): SemanticsNode {
    var node: SemanticsNode? = composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    return node!!
}

/** Taps the clickable node that shows the text. */
fun View.tapText(text: String) {
    clickableWithText(text).config[SemanticsActions.OnClick].action!!()
}

/** The Compose nodes under a view that can be clicked. */
fun View.clickables(): List<SemanticsNode> = composeNodes().filter { SemanticsActions.OnClick in it.config }

/** Taps the tab's button in the bottom bar, as the user does, and checks the tab is the one shown. */
fun MainActivity.openTab(tab: MainTab) {
    requireViewById<View>(R.id.bottom_tabs).clickables()[tab.ordinal].config[SemanticsActions.OnClick].action!!()
    assertEquals(tab, currentTab)
}

/** The texts of the alerts tab's rows on screen, none while it isn't shown. */
fun MainActivity.alertRows(): List<String> {
    val list = findViewById<RecyclerView>(R.id.alertsFragment_recycler) ?: return emptyList()
    return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
}

/** The root views of the windows on screen: the activities' and those of their popups. */
@Suppress("UNCHECKED_CAST")
fun windows(): List<View> {
    val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
    return (views.get(WindowManagerGlobal.getInstance()) as List<View>).toList()
}

/** Types into the index-th text field of the screen. */
fun View.typeInField(index: Int, value: String) {
    composeNodes().filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(value))
}

/** The app's preference object outlives a test (a singleton): each test starts from none stored. */
fun clearPreferences() {
    SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
}

/** Signs in with the Google stand-in's local account and stores the login as the sign-in screen does. */
fun signInWithGoogle(): GoogleSignInAccount {
    GoogleSignIn.getSignedInAccountFromIntent(Intent())
    val account = GoogleSignIn.getLastSignedInAccount(AppModule.getApplicationContext())!!
    AppModule.stepCounterSharedPreferences.edit().putString("userlogintype", "google")
        .putString("userId", account.id).putBoolean("userIsLoggedIn", true).commit()
    return account
}

/** A request to the server stand-in as that user's phone sends it; returns the answer's body. */
fun StubServer.call(method: String, path: String, userId: String, body: String): String {
    val c = URL(baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("userid", userId)
    c.setRequestProperty("usertype", "google")
    c.setRequestProperty("Content-Type", "application/json")
    if (method != "GET") c.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
    return c.inputStream.bufferedReader().readText()
}

/** Enqueues the work in the app's own process, as on a phone, and runs the main looper until it ends. */
fun runWork(app: Application, request: WorkRequest): WorkInfo.State? {
    app.applicationInfo.processName = app.packageName
    val workManager = WorkManager.getInstance(app)
    workManager.enqueue(request)
    var state: WorkInfo.State? = null
    for (i in 0 until 400) {
        shadowOf(Looper.getMainLooper()).idle()
        state = workManager.getWorkInfoById(request.id).get()?.state
        if (state?.isFinished == true) break
        Thread.sleep(25)
    }
    return state
}

/** Opens the settings tab of the main screen and logs out there, confirming; returns once the phone dropped the login. */
fun logOutFromSettings() {
    val main = Robolectric.buildActivity(MainActivity::class.java,
        Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.PROFILE.key)).setup().get()
    waitFor("the log-out row") { main.findViewById<TextView>(R.id.account_text)?.text == main.getString(R.string.title_log_out) }
    main.findViewById<TextView>(R.id.account_text)!!.performClick()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitFor("the stored login cleared") { !AppModule.stepCounterSharedPreferences.getBoolean("userIsLoggedIn", true) }
}

/** Signed out, opens the settings tab and taps its Sign in row; returns the login prompt that the main screen shows. */
fun openLoginPrompt(): FacebookDialogFragment {
    val controller = Robolectric.buildActivity(MainActivity::class.java,
        Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.PROFILE.key)).setup()
    waitFor("the Sign in row") { controller.get().findViewById<View>(R.id.account_text) != null }
    return controller.tapSignInRow()
}

/** Taps the settings tab's Sign in row, whose intent reaches the running main screen; returns the login prompt shown. */
fun ActivityController<MainActivity>.tapSignInRow(): FacebookDialogFragment {
    val main = get()
    main.findViewById<View>(R.id.account_text)!!.performClick()
    newIntent(shadowOf(main).nextStartedActivity)
    var prompt: FacebookDialogFragment? = null
    waitFor("the login prompt") {
        prompt = main.supportFragmentManager.findFragmentByTag(MainActivity.LOGIN_OVERLAY_TAG) as FacebookDialogFragment?
        prompt?.dialog?.isShowing == true
    }
    return prompt!!
}

/**
 * The host as a phone with Play services and the Play Store, carrying the signing certificate
 * that the Play services library itself checks them against.
 */
fun withPlayServices() {
    val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
    val cert = certs[0]!!.javaClass.getMethod("zzd").apply { isAccessible = true }.invoke(certs[0]) as IObjectWrapper
    val packages = shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager)
    for (name in listOf("com.google.android.gms", "com.android.vending")) {
        packages.installPackage(PackageInfo().apply {
            packageName = name
            versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            signatures = arrayOf(Signature(ObjectWrapper.unwrap(cert) as ByteArray))
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
        })
    }
}
