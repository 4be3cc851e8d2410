/*
 * Drives paging for the alerts list. When the base scroll listener asks for more, it requests an
 * older page only if the first page has loaded, more pages are expected, no page is already
 * loading and the list is not empty. It uses the dateTime of the item that getFromEnd(1, ...)
 * picks from the shown alerts as the request date.
 */
package com.daltedex.stepup.fragments.alerts;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltedex.stepup.activities.AlertsViewModel;
import com.daltedex.stepup.stepmodel.alerts.AlertsModel;
import com.daltedex.stepup.utlities.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

import unnamed.ComposeHelpersKt;

class AlertsScrollListener extends EndlessRecyclerViewScrollListener {

    public final AlertsFragment fragment;

    public AlertsScrollListener(AlertsFragment alertsFragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = alertsFragment;
        // These starting values are the same ones finishLoading and the full-refresh callback
        // restore after a reload.
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
        this.layoutManager = linearLayoutManager;
    }

    // Loads the page before the oldest shown alert once the first page is loaded and more exist
    @Override
    public final void onLoadMore() {
        AlertsFragment fragment = this.fragment;
        AlertsViewModel alertsViewModel = fragment.alertsViewModel;
        int size = fragment.adapter.alerts.size();
        if (alertsViewModel.isLoaded && alertsViewModel.hasMore && !alertsViewModel.isLoadingMore && size > 0) {
            // The flag is set before the request so repeated scroll events cannot issue duplicate
            // fetches; the response callback or finishLoading clears it.
            fragment.alertsViewModel.isLoadingMore = true;
            fragment.fetchAlerts(((AlertsModel) ComposeHelpersKt.getFromEnd(1, (ArrayList<?>) fragment.adapter.alerts)).dateTime, false, false);
            fragment.pagingBar.setVisibility(View.VISIBLE);
        }
    }
}
