/*
 * Shows one image full screen, with its URL and an optional title taken from intent extras.
 * onCreate inflates the view binding, applies insets, and passes the URL through resizeImageUrl.
 * It then loads the image into the photo view through AppModule.requestManager and makes a tap on
 * the photo act as back.
 */
package com.daltedex.stepup.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.databinding.ActivityFullScreenImageBinding
import com.daltedex.stepup.utlities.createLocalizedContext
import com.daltedex.stepup.utlities.resizeImageUrl
import com.daltedex.stepup.utlities.setInsetsListener

class FullScreenImageActivity : AppCompatActivity() {
    lateinit var binding: ActivityFullScreenImageBinding

    companion object {
        const val defaultFlag = 0
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(createLocalizedContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityFullScreenImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setInsetsListener(binding.root)

        // Without a URL, onCreate stops here, leaving the inflated layout with no title or image.
        val rawUrl = intent.getStringExtra("fullscreen_image_url") ?: return
        val title = intent.getStringExtra("fullscreen_image_title") ?: ""

        val imageUrl = Uri.parse(rawUrl).resizeImageUrl(500)

        supportActionBar?.hide()

        binding.titleText.apply {
            // An empty title is GONE, so it takes no layout space.
            visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            text = title
        }

        // A grey placeholder shows while loading, and the error icon replaces it if the load
        // fails.
        AppModule.requestManager.load(imageUrl)
            .placeholder(android.R.color.darker_gray)
            .error(android.R.drawable.stat_notify_error)
            .into(binding.photoView)

        // Tapping the photo goes through the back dispatcher, so registered back callbacks get the
        // event just as with the back key.
        binding.photoView.setOnPhotoTapListener { _, _, _ ->
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        logToCrashlytics(LoggingTag.APP, "Screen - Full Screen Image")
    }
}
