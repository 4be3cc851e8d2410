/*
 * Backs a RecyclerView of alerts with an in-memory list and builds each row in code as a padded
 * TextView. Pages arrive through appendAlerts or its alias addAlerts, which also replace the
 * unread count, and resetUnreadCount sets the count to zero. Both rebind every row, because a
 * row's bold style depends on its position relative to the unread count.
 */
package com.daltedex.stepup.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.stepup.stepmodel.alerts.AlertsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists alerts newest first, one text row each with its relative time. The first unreadAlertCount
 * rows are the unread ones and are shown in bold.
 */
public class AlertsViewAdapter extends RecyclerView.Adapter<AlertsViewAdapter.AlertViewHolder> {

    /**
     * The list is public and mutable, and getAlertsList returns this same list, so callers can
     * clear or change it directly.
     */
    public final List<AlertsModel> alerts = new ArrayList<>();
    /**
     * Rows at positions below this count are bold. A count larger than the list makes every row
     * bold, and zero or less makes none bold.
     */
    public int unreadAlertCount;
    private final Context context;

    public AlertsViewAdapter(Context context, ViewModel mainViewModel) {
        this.context = context;
    }

    public AlertsViewAdapter(Context context, Context host) {
        this.context = context;
    }

    public List<AlertsModel> getAlertsList() {
        return alerts;
    }

    /**
     * Adds a page at the end. Callers may have cleared the list just before, so the whole list is
     * rebound.
     */
    public void appendAlerts(int unreadCount, List<AlertsModel> data) {
        unreadAlertCount = unreadCount;
        // A null page still replaces the unread count and refreshes every row.
        if (data != null) alerts.addAll(data);
        notifyDataSetChanged();
    }

    public void addAlerts(List<AlertsModel> data, int unreadCount) {
        appendAlerts(unreadCount, data);
    }

    public void resetUnreadCount() {
        unreadAlertCount = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 16 dp to pixels with the screen density. For example, at a density of 2.75 this
        // gives (int) 44.0 = 44 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AlertViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
        AlertsModel alert = alerts.get(position);
        // A null text becomes empty, so a row may show only its relative time.
        String text = alert.text != null ? alert.text : "";
        if (alert.dateTime != null) {
            // The time is relative to the moment of binding, for example "5 minutes ago", and
            // stays as it is until the row is bound again.
            text += "\n" + DateUtils.getRelativeTimeSpanString(alert.dateTime.getTime());
        }
        holder.textView.setText(text);
        // The typeface is set on every bind, bold or normal, because a recycled view would
        // otherwise keep the style of the row it showed before.
        holder.textView.setTypeface(null, position < unreadAlertCount ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    static class AlertViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        AlertViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
