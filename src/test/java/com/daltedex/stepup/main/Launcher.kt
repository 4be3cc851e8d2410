package com.daltedex.stepup.main

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.SplashActivity
import com.daltedex.stepup.composeNodes
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The app as a user starts it: the launcher's splash screen, followed into the main screen. */
fun startFromLauncher(): ActivityController<MainActivity> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
    ShadowLooper.idleMainLooper()
    val next = shadowOf(splash.get()).nextStartedActivity
    splash.pause().stop().destroy()
    return Robolectric.buildActivity(MainActivity::class.java, next).setup()
}

/** The alert dialog on screen whose title or message shows the text, if one does. */
fun shownAlert(text: String): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { dialog ->
    dialog.isShowing && listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).any { id ->
        dialog.findViewById<android.widget.TextView>(id)?.text?.toString()?.contains(text) == true
    }
}

/** Compose lays out on drawing: draws the view once, as a frame would. */
fun View.drawFrame() {
    if (width > 0 && height > 0) draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
}

/** Taps the clickable Compose node that carries the content description. */
fun View.tapDescribed(description: String) {
    var node: SemanticsNode? = composeNodes().first { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
    }
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
}

/** The window of a shown dialog. */
val Dialog.root: View get() = window!!.decorView
