/*
 * Applies one fetchAlerts response to the fragment. Each entry point first compares its captured
 * requestVersion with the fragment's current one and drops the result if a newer refresh has
 * started. Failures go to finishLoading. A response whose success is checked branches on the same
 * refreshing/paging pair: it prepends unseen alerts, replaces the whole list, or appends an older
 * page. Both refresh branches, when they apply data, also cache the response data as the first
 * page and post a mark-seen request handled by MarkAlertsReadCallback.
 */
package com.daltedex.stepup.fragments.alerts;

import android.view.View;

import com.daltedex.stepup.activities.AlertsViewModel;
import com.daltedex.stepup.activities.MessageCountVo;
import com.daltedex.stepup.adapters.AlertsViewAdapter;
import com.daltedex.stepup.network.ApiCallback;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.repositories.AlertsRepository;
import com.daltedex.stepup.stepmodel.alerts.Alerts;
import com.daltedex.stepup.stepmodel.alerts.AlertsModel;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class AlertsResponseCallback extends ApiCallback<Alerts> {
    /**
     * requestVersion value captured when the request was made; it is compared with the fragment's
     * field on every callback.
     */
    public final int requestVersion;
    public final boolean refreshing;
    public final boolean paging;
    public final AlertsFragment fragment;

    public AlertsResponseCallback(AlertsFragment alertsFragment, final int requestVersion, final boolean refreshing, final boolean paging) {
        this.requestVersion = requestVersion;
        this.refreshing = refreshing;
        this.paging = paging;
        this.fragment = alertsFragment;
    }

    @Override
    public final void onFailure(final Call<Alerts> call, final Throwable t) {
        if (this.requestVersion != this.fragment.requestVersion) {
            return;
        }
        this.fragment.finishLoading(this.refreshing, this.paging);
    }

    @Override
    public final void onFailure(final Response<Alerts> response) {
        if (this.requestVersion != this.fragment.requestVersion) {
            return;
        }
        this.fragment.finishLoading(this.refreshing, this.paging);
    }

    @Override
    public final void success(final Response<Alerts> response) {
        final Alerts body = response.body();
        final AlertsFragment fragment = this.fragment;
        if (this.requestVersion != fragment.requestVersion) {
            return;
        }
        boolean successful = false;
        // A response counts as successful only if response.isSuccessful() holds and a body is present; data
        // may still be null after that.
        if (response.isSuccessful() && body != null) {
            successful = true;
        }
        // data is null both for an unsuccessful response and for a successful body whose data
        // field is null.
        List<AlertsModel> data;
        if (successful) {
            data = body.data;
        } else {
            data = null;
        }
        // Background refresh: when nothing new arrives, no flags or views change.
        if (this.refreshing && !this.paging) {
            // Prepend alerts that are not shown yet
            if (successful && data != null && !data.isEmpty()) {
                final AlertsViewAdapter adapter = fragment.adapter;
                final int alertCount = fragment.mainViewModel.getMessageCount().getValue().getAlertCount();
                final ArrayList<AlertsModel> list = new ArrayList<AlertsModel>();
                final Iterator<AlertsModel> iterator = data.iterator();
                nextAlert:
                while (iterator.hasNext()) {
                    final AlertsModel alertsModel = iterator.next();
                    // Alerts without a type are never prepended.
                    if (alertsModel.type == null) {
                        continue;
                    }
                    for (final AlertsModel shownAlert : adapter.alerts) {
                        // An incoming alert counts as already shown if its text and dateTime are
                        // equal (two nulls match) and its type is the same reference. Example:
                        // incoming [A, B] where A matches a shown row gives list [B].
                        if (((shownAlert.text != null) ? shownAlert.text.equals(alertsModel.text) : (alertsModel.text == null)) && ((shownAlert.dateTime != null) ? shownAlert.dateTime.equals(alertsModel.dateTime) : (alertsModel.dateTime == null)) && shownAlert.type == alertsModel.type) {
                            continue nextAlert;
                        }
                    }
                    list.add(alertsModel);
                }
                // The unread count is updated even when no new alert is inserted.
                adapter.unreadAlertCount = alertCount;
                if (!list.isEmpty()) {
                    adapter.alerts.addAll(0, list);
                    adapter.notifyItemRangeInserted(0, list.size());
                    final int remaining = adapter.alerts.size() - list.size();
                    if (remaining > 0) {
                        // Example: 2 new alerts over 10 shown rows means positions 0..1 are
                        // inserted and positions 2..11 are marked changed, so the shifted rows
                        // rebind.
                        adapter.notifyItemRangeChanged(list.size(), remaining);
                    }
                }
                // The response data is cached as received, including null-type and duplicate
                // alerts, not the merged list.
                AlertsRepository.cacheFirstPage(data);
                NetworkModule.INSTANCE.getStepUpEndPoints().markAlertsSeen(AppUtils.getAuthToken()).enqueue(new MarkAlertsReadCallback(fragment));
            }
        } else if (this.refreshing) {
            // These flag updates run even when the response failed, matching what finishLoading
            // does for a full load.
            fragment.loadingBar.setVisibility(View.GONE);
            final AlertsViewModel alertsViewModel = fragment.alertsViewModel;
            final int size = fragment.adapter.alerts.size();
            alertsViewModel.isLoaded = true;
            alertsViewModel.isLoadingMore = false;
            if (data != null) {
                // With data present, an empty first page ends paging; with no data, paging stays
                // possible only if rows are already shown.
                alertsViewModel.hasMore = !data.isEmpty();
            } else {
                alertsViewModel.hasMore = (size > 0);
            }
            final EndlessRecyclerViewScrollListener scrollListener = fragment.scrollListener;
            if (scrollListener != null) {
                scrollListener.currentPage = 0;
                scrollListener.previousTotalItemCount = 0;
                scrollListener.loading = true;
            }
            if (successful) {
                final AlertsViewAdapter adapter = fragment.adapter;
                final int alertCount = fragment.mainViewModel.getMessageCount().getValue().getAlertCount();
                adapter.alerts.clear();
                adapter.appendAlerts(alertCount, data);
                AlertsRepository.cacheFirstPage(data);
                NetworkModule.INSTANCE.getStepUpEndPoints().markAlertsSeen(AppUtils.getAuthToken()).enqueue(new MarkAlertsReadCallback(fragment));
            }
        } else {
            final AlertsViewModel alertsViewModel = fragment.alertsViewModel;
            alertsViewModel.isLoadingMore = false;
            // Only an empty page ends paging; a failed page with null data leaves hasMore as is,
            // so a later scroll can retry.
            if (data != null && data.isEmpty()) {
                alertsViewModel.hasMore = false;
            }
            fragment.pagingBar.setVisibility(View.GONE);
            if (successful && data != null && !data.isEmpty()) {
                fragment.adapter.appendAlerts(fragment.mainViewModel.getMessageCount().getValue().getAlertCount(), data);
            }
        }
    }
}
