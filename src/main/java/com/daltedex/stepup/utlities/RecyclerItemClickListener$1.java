package com.daltedex.stepup.utlities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerItemClickListener$1 extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerItemClickListener owner;
    public final RecyclerView recyclerView;

    RecyclerItemClickListener$1(RecyclerItemClickListener owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && owner.listener != null) {
            owner.listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child), e);
        }
    }
}
