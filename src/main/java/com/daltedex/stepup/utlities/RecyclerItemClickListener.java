/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. A GestureDetector fed
 * from onInterceptTouchEvent decides when an event completes a tap, and long presses reach the
 * listener through RecyclerItemGestureListener. The touches are never consumed, so scrolling and
 * child views still get them.
 */
package com.daltedex.stepup.utlities;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        // The lambda checks the listener for null before forwarding a long press, and it returns
        // null as the function's result.
        gestureDetector = new GestureDetector(context, new RecyclerItemGestureListener(recyclerView, (view, position, event) -> {
            if (listener != null) listener.onLongItemClick(view, position, event);
            return null;
        }));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // This is null when the touch falls between or outside items, and then no click is
        // reported.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A tap on an item is reported; the touch itself is not consumed.
        if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
            // The position is RecyclerView.NO_POSITION when the child's adapter position is not
            // known, for example during a pending layout update.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture to the RecyclerView, so the onTouchEvent below is
        // never called.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {}

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position, MotionEvent event);
    }
}
