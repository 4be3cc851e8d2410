/*
 * Lets a GestureDetector on a RecyclerView turn a long press into a call that receives the item
 * view under the finger.
 */
package com.daltedex.stepup.utlities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;

class RecyclerItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    /** Called with the pressed item view, its adapter position and the event. */
    public final Function3<View, Integer, MotionEvent, ?> onLongItemClick;

    RecyclerItemGestureListener(RecyclerView recyclerView, Function3<View, Integer, MotionEvent, ?> onLongItemClick) {
        this.recyclerView = recyclerView;
        this.onLongItemClick = onLongItemClick;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Returning true reports the single tap as handled; no item action runs on a tap.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A press on empty space or padding finds no child and is ignored. The adapter position
        // can be RecyclerView.NO_POSITION while the adapter is changing.
        if (child != null) {
            onLongItemClick.invoke(child, recyclerView.getChildAdapterPosition(child), e);
        }
    }
}
