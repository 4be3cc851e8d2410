package com.daltedex.stepup.utlities;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RecyclerItemClickListener$1 extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        e.getX();
        e.getY();
        throw null;
    }
}
