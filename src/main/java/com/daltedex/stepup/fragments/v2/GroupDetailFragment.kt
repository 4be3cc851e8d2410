/*
 * Hosts a group's detail screen. onCreateView binds the layout's views by ID, throwing with the
 * name of the first missing ID, sets up the list with one presenter per row type, and builds the
 * partly underlined link text. onViewCreated then starts collectors in the view lifecycle scope
 * that feed the list, the progress bar, the refresh spinner and dialogs, so they all end with the
 * view. Dialogs and a compose dialog's dismiss callback are kept in fields and released together
 * by dismissTabDialog, which onDestroyView also calls. refreshLeaderboard drops this group's
 * cached leaderboard data before asking the activity view model to resend steps.
 */
package com.daltedex.stepup.fragments.v2

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.SparseArrayCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivityViewModel
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.hostComposeDialog
import com.daltedex.stepup.core.launchMain
import com.daltedex.stepup.databinding.FragmentGroupDetailBinding
import com.daltedex.stepup.navigation.TabDialogDismisser
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.recyclerview.ItemPresenter
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo
import com.daltedex.stepup.recyclerview.RecyclerViewListAdapter
import com.daltedex.stepup.recyclerview.RecyclerViewRowPresenterManager
import com.daltedex.stepup.recyclerview.RecyclerViewItemDiffCallback
import com.daltedex.stepup.utlities.CustomLinearLayoutManager
import com.daltedex.stepup.utlities.createSharedFlow
import kotlinx.coroutines.launch
import unnamed.GroupDetailClickListener
import unnamed.GroupDetailItemBinder
import unnamed.GroupFriendRowBinder

class GroupDetailFragment : Fragment(), TabDialogDismisser {

    /**
     * Scoped to this fragment, while activityViewModel is shared with the hosting activity.
     */
    val viewModel: GroupDetailFragmentViewModel by viewModels()
    val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Both lateinit fields are set only in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecyclerViewListAdapter<String, RecyclerViewItemVo<String>>
    lateinit var binding: FragmentGroupDetailBinding
    var dialog: AlertDialog? = null
    var secondaryDialog: AlertDialog? = null
    /**
     * Set by showComposeDialog and run once before being cleared, either when a new compose dialog
     * replaces it or in dismissTabDialog.
     */
    var pendingDismissAction: (() -> Unit)? = null

    /**
     * Only ComposeAlertDialogVo values emitted here have any effect, through the collector started
     * in onViewCreated.
     */
    val events = createSharedFlow<Any?>()

    /**
     * If the input has no groupId, only the step upload is triggered and no cached data is
     * cleared.
     */
    fun refreshLeaderboard(runAgain: Boolean) {
        // Clear the repository's in-memory data for this group
        val groupId = viewModel.inputData.value.groupId
        if (groupId != null) {
            val repository = AppModule.leaderboardRepository
            val boardFlows = repository.boardFlows
            val cache = repository.cache
            // filter copies the matching keys into a new list first, so entries are not removed
            // while the key set itself is being iterated.
            cache.keys.filter { it.groupId == groupId }.forEach { cache.remove(it) }
            // Board flows stay in the map and only their value is reset to null, unlike cache
            // entries, which are removed.
            boardFlows.keys.filter { it.groupId == groupId }.forEach { boardFlows[it]?.value = null }
        }
        activityViewModel.readStepsAndUpdateServer(runAgain)
    }

    companion object {
        /**
         * Adds an item in group 0 with order 0. When highlighted, the whole title is spanned and
         * the icon tinted with the same highlight colour; otherwise the title stays plain and the
         * icon gets the other colour.
         */
        fun addMenuItem(menu: Menu, context: Context, itemId: Int, title: String, iconRes: Int, highlighted: Boolean) {
            var text: CharSequence = title
            if (highlighted) {
                val spannable = SpannableString(title)
                spannable.setSpan(
                    ForegroundColorSpan(context.getColor(2131100732)),
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannable
            }
            val color = context.getColor(if (!highlighted) 2131099681 else 2131100732)
            val item = menu.add(0, itemId, 0, text)
            item.setIcon(iconRes)
            item.setIconTintList(ColorStateList.valueOf(color))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated detached; the fragment framework attaches the returned root itself.
        val view = inflater.inflate(2131493231, container, false)
        // Bind the layout's views; the id of the first missing one is reported
        var missingId = 2131296591
        // Every lookup sets missingId before it runs, so when one returns null and leaves run
        // early, missingId names the view that was not found.
        run {
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@run
            missingId = 2131296661
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131296662
            val textView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131296698
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131296725
            // These three views must exist, but they are not kept in the binding.
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131296726
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131296781
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131296908
            val emptyStateLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131296978
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = 2131296997
            val actionButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = 2131297113
            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@run
            missingId = 2131297137
            val linkText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.group_detail_error_layout
            val errorLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.group_detail_error_text
            val errorText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The cast requires the layout root to be a FrameLayout, otherwise it throws
            // ClassCastException.
            binding = FragmentGroupDetailBinding(
                view as FrameLayout,
                button,
                contentLayout,
                textView,
                recyclerView,
                emptyStateLayout,
                progressBar,
                actionButton,
                swipeRefreshLayout,
                linkText,
                errorLayout,
                errorText
            )

            binding.recyclerView.layoutManager = CustomLinearLayoutManager(RecyclerView.VERTICAL)
            binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(binding.recyclerView.context.getDrawable(2131231139)!!)
            })
            binding.actionButton.setOnClickListener(FragmentClickListener(this, 0))
            binding.swipeRefreshLayout.setColorSchemeResources(2131099701)
            // The refresh runs in the view's scope, so destroying the view cancels it.
            binding.swipeRefreshLayout.setOnRefreshListener { viewLifecycleOwner.lifecycleScope.launch { refreshWithDelay() } }

            // One presenter per row type of the list
            val clickListener = GroupDetailFragmentClickListener(this)
            // Each presenter pairs a row inflater, a runtime type test on the item and a binder.
            // GroupChatVo and LeaderBoardUserHitGoalVo rows both inflate add_compose_view, but
            // through separate inflater objects.
            val manager = RecyclerViewRowPresenterManager<String, RecyclerViewItemVo<String>>()
            // The presenter map starts empty, with capacity 0, before any presenter is added.
            manager.presenters = SparseArrayCompat(0)
            val friendBinder = GroupFriendRowBinder(this, clickListener)
            manager.addPresenter(
                ItemPresenter(GroupDetailFragmentFriendItemInflater, { it is FriendInformation }, { vo, position, holder -> friendBinder(vo, position, holder) })
            )
            manager.addPresenter(ItemPresenter(GroupDetailFragmentGroupTotalInflater, { it is GroupTotalVo }, GroupDetailItemBinder(clickListener, 0)))
            manager.addPresenter(ItemPresenter(GroupDetailFragmentInviteInflater, { it is InviteLinkVo }, GroupDetailItemBinder(clickListener, 1)))
            manager.addPresenter(ItemPresenter(AddComposeViewInflater12, { it is GroupChatVo }, GroupDetailItemBinder(clickListener, 2)))
            manager.addPresenter(ItemPresenter(AddComposeViewInflater15, { it is LeaderBoardUserHitGoalVo }, GroupDetailItemBinder(clickListener, 3)))
            manager.addPresenter(ItemPresenter(LeaderboardSeeMoreInflater18, { it is MiddleSeeMoreVo }, GroupDetailItemBinder(clickListener, 4)))
            manager.addPresenter(ItemPresenter(GroupDetailFragmentLeaderboardSeeMoreInflater, { it is BottomSeeMoreVo }, GroupDetailItemBinder(clickListener, 5)))
            adapter = RecyclerViewListAdapter(RecyclerViewItemDiffCallback())
            // The manager is assigned before the adapter is set on the RecyclerView, so every row
            // type has a presenter when the first rows bind.
            adapter.presenterManager = manager
            binding.recyclerView.adapter = adapter

            // Second part of the text is coloured and underlined like a link
            run {
                val base = getString(2131887417)
                val link = getString(2131887418)
                val accent = requireContext().getColor(2131100758)
                // The span starts after base and its separating space. For example, with a base of
                // length 10 and a link of length 5, the full text has 16 characters, start is 11
                // and end is 16, so only the link is coloured and underlined.
                val start = base.length + 1
                val end = link.length + start
                val full = base + " " + link
                val spannable = SpannableString(full)
                spannable.setSpan(ForegroundColorSpan(accent), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.linkText.text = spannable
            }

            binding.button.setOnClickListener(GroupDetailClickListener(this, 0))
            binding.linkText.setOnClickListener(GroupDetailClickListener(this, 1))

            // run is inline, so this returns from onCreateView itself; the throw below is reached
            // only when a lookup failed.
            return binding.root
        }
        // getResourceName turns the failing ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs and the pending dismiss action are released along with the view, so none
        // outlives it.
        dismissTabDialog()
    }

    /**
     * Each field is cleared after use, so a second call does nothing more.
     */
    override fun dismissTabDialog() {
        dialog?.dismiss()
        dialog = null
        secondaryDialog?.dismiss()
        secondaryDialog = null
        pendingDismissAction?.invoke()
        pendingDismissAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These two collectors use the view's scope, so they stop when the view is destroyed
        // and start again with each new view.
        viewLifecycleOwner.lifecycleScope.launchMain({
            events.collect { event ->
                if (event is ComposeAlertDialogVo) showComposeDialog(event)
            }
        }) { }
        viewLifecycleOwner.lifecycleScope.launchMain({
            // An emission of true stops the swipe-refresh spinner; false is ignored.
            viewModel.showErrorToastLauncher.collect { failed ->
                if (failed) binding.swipeRefreshLayout.isRefreshing = false
            }
        }) { }
        // Runs for the whole view lifetime, so the list is updated even while stopped.
        viewLifecycleOwner.lifecycleScope.launch { UiStateObserver(this@GroupDetailFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { EventsObserver(this@GroupDetailFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { LoadingObserver(this@GroupDetailFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { InputStateObserver(this@GroupDetailFragment).observe() }
        val owner = viewLifecycleOwner
        // Unlike the earlier launchMain calls, these two pass real error handlers in place of an
        // empty block.
        owner.lifecycleScope.launchMain({ observeFriendActionsWhileStarted(owner) }) { onFriendActionInProgressError(it) }
        owner.lifecycleScope.launchMain({ observeMysteryModePopups(owner) }) { onShowMysteryModeExplanationError(it) }
        owner.lifecycleScope.launchMain({
            // Each inputData emission while the view is at least STARTED hides the progress bar,
            // even if handleFriendActionStateUpdate had just shown it.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inputData.collect {
                    binding.progressBar.isVisible = false
                }
            }
        }) { }
    }

    fun showComposeDialog(vo: ComposeAlertDialogVo) {
        // Does nothing while the fragment is not attached to an activity.
        val activity = activity ?: return
        // Dismisses the previous compose dialog before hosting a new one, so only one is tracked
        // at a time.
        pendingDismissAction?.invoke()
        pendingDismissAction = hostComposeDialog(activity, vo)
    }

    /** The progress bar shows while an action on a friend runs (friendId set) or more rows load. */
    fun handleFriendActionStateUpdate(friendId: String?) {
        // isSeeMoreLoading is read once at call time, so a later change to it does not update the
        // bar until this is called again.
        binding.progressBar.isVisible = friendId != null || viewModel.uiState.value.isSeeMoreLoading
    }

    /**
     * Hides the list, the content and the progress bar; nothing in this fragment makes them
     * visible again.
     */
    fun showEmptyState() {
        binding.emptyStateLayout.isVisible = true
        binding.recyclerView.isVisible = false
        binding.contentLayout.isVisible = false
        binding.progressBar.isVisible = false
    }
}
