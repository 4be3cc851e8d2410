package com.daltedex.stepup

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.SplashActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The app starts from its launcher and reaches the main screen. Also README's start command: it
 * writes what the first screen shows to target/first-screen.png and target/first-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val server = StubServer.shared()

    @Test
    fun launcherLeadsToTheMainScreenAndItsHomeTab() {
        online()
        withPlayServices()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()

        val root = main.window.decorView
        File("target").mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = visibleTexts(root)
        File("target/first-screen.txt").writeText(texts.joinToString("\n"))
        // The bottom bar is laid out under the tab's screen (a tab shows when its screen is in the build).
        assertTrue(main.findViewById<View>(R.id.bottom_tabs)!!.height > 0)
        // The home tab is the leaderboard, on its today page with today's steps.
        assertTrue(texts.containsAll(listOf(main.getString(R.string.title_leaderboard), main.getString(R.string.tab_group_step_title))))
        assertTrue(main.findViewById<View>(R.id.steps_count_text)!!.isShown)
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> view.composeTexts()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
