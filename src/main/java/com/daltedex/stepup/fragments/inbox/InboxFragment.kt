/*
 * Shows the inbox screen as Compose content and reloads its messages each time the fragment
 * resumes. The view model is scoped to this fragment by viewModels(), and the fragment itself is
 * passed to InboxComposable.
 */
package com.daltedex.stepup.fragments.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.daltedex.stepup.activities.inbox.InboxActivityViewModel
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics

class InboxFragment : Fragment() {

    val viewModel: InboxActivityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        InboxComposable(this@InboxFragment)
    }

    override fun onResume() {
        super.onResume()
        logToCrashlytics(LoggingTag.APP, "Screen - Inbox")
        // Fetching here rather than in onCreateView reloads messages every time the user comes
        // back to the screen.
        viewModel.fetchMessages()
    }
}
