/*
 * Shows the user's alerts in a paged RecyclerView. Each resume calls loadFirstPage, which reads a
 * cached first page from shared preferences and then chooses among a full refresh with a spinner,
 * a full refresh over cached rows, or a fetch that only prepends new alerts. fetchAlerts formats a
 * date in UTC, requests that page and hands the result to AlertsResponseCallback. That callback,
 * AlertsScrollListener and finishLoading all read and write the fragment's public fields directly,
 * and the AlertsViewModel flags isLoaded, hasMore and isLoadingMore gate further paging.
 * requestVersion lets callbacks discard responses that belong to an earlier refresh.
 */
package com.daltedex.stepup.fragments.alerts;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.gson.reflect.TypeToken;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.AlertsViewModel;
import com.daltedex.stepup.activities.MainActivityViewModel;
import com.daltedex.stepup.activities.MessageCountVo;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.adapters.AlertsViewAdapter;
import com.daltedex.stepup.base.adapters.ui.BrandLogoToolbar;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.stepmodel.alerts.Alerts;
import com.daltedex.stepup.stepmodel.alerts.AlertsModel;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.EndlessRecyclerViewScrollListener;
import com.daltedex.stepup.utlities.StorageUtils;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AlertsFragment extends Fragment {
    /**
     * Its alerts list is mutated directly by this fragment and by the response callback.
     */
    public AlertsViewAdapter adapter;
    public AlertsViewModel alertsViewModel;
    public EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Full-screen spinner; refresh shows it only when no cached rows are available.
     */
    public ProgressBar loadingBar;
    /**
     * Spinner shown by the scroll listener while an older page is loading.
     */
    public ProgressBar pagingBar;
    public RecyclerView recyclerView;
    // Incremented on each refresh so that responses of older requests are ignored
    public int requestVersion;
    /**
     * Activity-scoped view model; its message-count flow supplies the unread alert count and is
     * cleared by MarkAlertsReadCallback.
     */
    public MainActivityViewModel mainViewModel;

    /**
     * The flag pair selects how AlertsResponseCallback applies the result: (true, true) replaces
     * the list, (true, false) prepends unseen alerts, and (false, false) appends an older page.
     */
    public final void fetchAlerts(final Date date, final boolean refreshing, final boolean paging) {
        // Snapshot taken now so the callback can tell whether refresh was called again while this
        // request was in flight.
        final int requestVersion = this.requestVersion;
        final DateFormat dateFormat = StorageUtils.dateFormatTimeZone;
        // The shared StorageUtils.dateFormatTimeZone is switched to UTC, which also affects every other
        // user of that instance.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String formattedDate = dateFormat.format(date);
        NetworkModule.getStepUpEndPoints().getAlerts(AppUtils.getAuthToken(), formattedDate).enqueue(new AlertsResponseCallback(this, requestVersion, refreshing, paging));
    }

    /**
     * Failure handling for a request. For (true, true) it ends the full load: hasMore becomes
     * whether any rows are already shown, so 5 cached rows keep paging possible while 0 rows stops
     * it. For refreshing false it ends the page load. For (true, false) it does nothing, so a
     * failed background prepend leaves the screen unchanged.
     */
    public final void finishLoading(final boolean refreshing, final boolean paging) {
        if (refreshing && paging) {
            this.loadingBar.setVisibility(View.GONE);
            final AlertsViewModel alertsViewModel = this.alertsViewModel;
            final int size = this.adapter.alerts.size();
            alertsViewModel.isLoaded = true;
            alertsViewModel.isLoadingMore = false;
            alertsViewModel.hasMore = (size > 0);
            final EndlessRecyclerViewScrollListener scrollListener = this.scrollListener;
            if (scrollListener != null) {
                // These are the same values the listener's constructor sets, so paging thresholds
                // start over after a reload.
                scrollListener.currentPage = 0;
                scrollListener.previousTotalItemCount = 0;
                scrollListener.loading = true;
            }
        }
        else if (!refreshing) {
            this.alertsViewModel.isLoadingMore = false;
            this.pagingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Incrementing requestVersion makes every older in-flight callback ignore its response. The
     * flags are reset so the scroll listener cannot page until the new first page arrives.
     */
    public final void refresh(final boolean hasCachedData) {
        ++this.requestVersion;
        final AlertsViewModel alertsViewModel = this.alertsViewModel;
        alertsViewModel.isLoaded = false;
        alertsViewModel.hasMore = true;
        alertsViewModel.isLoadingMore = false;
        this.pagingBar.setVisibility(View.GONE);
        // 8 and 0 are View.GONE and View.VISIBLE, so the spinner appears only when there are no
        // cached rows to show meanwhile.
        this.loadingBar.setVisibility(hasCachedData ? 8 : 0);
        this.fetchAlerts(new Date(System.currentTimeMillis()), true, true);
    }

    /**
     * Runs on every resume. A missing, unparsable or empty cache leads to a cleared list and a
     * full refresh with a spinner. If the adapter still holds rows from an earlier visit, only new
     * alerts are fetched and prepended. Otherwise the cached rows are shown and a full refresh
     * replaces them without a spinner.
     */
    public final void loadFirstPage() {
        final StepUpApplication application = AppModule.application;
        final String json = AppModule.getSharedPreferencesWrapper().getString("alerts:firstpage");
        List<AlertsModel> data = null;
        if (json != null) {
            try {
                final Alerts alerts = AppModule.getGsonLenient().fromJson(json, TypeToken.get(Alerts.class));
                if (alerts != null) {
                    final List<AlertsModel> cachedData = alerts.data;
                    if (cachedData != null && !cachedData.isEmpty()) {
                        data = cachedData;
                    }
                }
            }
            catch (Exception ex) {
                // A parse failure is recorded and then treated the same as having no cache.
                LoggingExtensionsKt.recordException(LoggingTag.APP, ex, "Failed to load cached alerts first page", true, null);
            }
        }
        final boolean noCache = data == null || data.isEmpty();
        final boolean hasItems = this.adapter.alerts.size() > 0;
        if (noCache) {
            final AlertsViewAdapter adapter = this.adapter;
            // This clears any rows still held by the adapter, because the no-cache case is checked
            // before hasItems.
            adapter.alerts.clear();
            adapter.appendAlerts(0, Collections.EMPTY_LIST);
            this.refresh(false);
            return;
        }
        if (hasItems) {
            this.fetchAlerts(new Date(System.currentTimeMillis()), true, false);
            return;
        }
        final AlertsViewAdapter adapter = this.adapter;
        // The current unread alert count is passed to the adapter together with the cached rows.
        final int alertCount = this.mainViewModel.getMessageCount().getValue().getAlertCount();
        adapter.alerts.clear();
        adapter.appendAlerts(alertCount, data);
        this.refresh(true);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The alerts view model is scoped to this fragment, while the main view model is scoped to
        // the host activity and shared with it.
        this.alertsViewModel = new ViewModelProvider(this).get(AlertsViewModel.class);
        this.mainViewModel = new ViewModelProvider(this.requireActivity()).get(MainActivityViewModel.class);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.alerts_fragment, viewGroup, false);
        int missingId = R.id.alertsFragment_paging;
        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.alertsFragment_paging);
        if (progressBar != null) {
            missingId = R.id.alertsFragment_loading;
            final ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.alertsFragment_loading);
            if (loadingBar != null) {
                missingId = R.id.alertsFragment_recycler;
                final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.alertsFragment_recycler);
                if (recyclerView != null) {
                    final LinearLayout linearLayout = (LinearLayout) view;
                    final View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        BrandLogoToolbar.setupBrandLogo((ComposeView) toolbar, this.getString(R.string.alerts_text));
                        this.recyclerView = recyclerView;
                        this.loadingBar = loadingBar;
                        this.pagingBar = progressBar;
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        this.recyclerView.setLayoutManager(layoutManager);
                        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.recyclerView.getContext(), DividerItemDecoration.VERTICAL);
                        final Drawable drawable = this.requireContext().getDrawable(R.drawable.divider);
                        // A missing divider drawable aborts view creation with
                        // IllegalArgumentException.
                        if (drawable != null) {
                            dividerItemDecoration.setDrawable(drawable);
                            this.recyclerView.addItemDecoration(dividerItemDecoration);
                            // The listener reads fragment.adapter only when it asks for more, so
                            // creating it before the adapter is assigned is harmless.
                            this.scrollListener = new AlertsScrollListener(this, layoutManager);
                            this.recyclerView.addOnScrollListener(this.scrollListener);
                            this.adapter = new AlertsViewAdapter(this.requireActivity(), this.mainViewModel);
                            this.recyclerView.setAdapter(this.adapter);
                            AlertsFragmentKotlinKt.observeUnreadBadgeCount(this);
                            return linearLayout;
                        }
                        throw new IllegalArgumentException("Drawable cannot be null.");
                    }
                    missingId = R.id.toolbar;
                }
            }
        }
        // Reached whenever any required child view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume reloads through loadFirstPage, so coming back to the screen fetches new
        // alerts.
        LoggingExtensionsKt.logToCrashlytics(LoggingTag.APP, "Screen - Alerts");
        this.loadFirstPage();
    }
}
