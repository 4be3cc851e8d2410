package com.daltedex.stepup.utlities;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        recyclerView.findChildViewUnder(event.getX(), event.getY());
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {}

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    public interface OnItemClickListener {}
}
