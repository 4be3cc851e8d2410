package com.daltedex.stepup.utlities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;

import java.util.ArrayList;

import unnamed.SideSheetCommand;

public class ConfettiHelper {
    /**
     * One 20x40 bitmap is drawn per entry, so adding a color adds one more confetti shape.
     */
    public static final int[] confettiColors = {
            Color.parseColor("#F26645"),
            Color.parseColor("#FFC75C"),
            Color.parseColor("#7AC7A3"),
            Color.parseColor("#4CC2D9"),
            Color.parseColor("#94638C"),
            Color.parseColor("#008299")
    };

    public static void launchConfetti(ViewGroup layout) {
        // getWidth is 0 until the layout has been measured, so call this after layout.
        int centerX = layout.getWidth();

        ConfettiSource confettiSource = new ConfettiSource(centerX);

        Context context = layout.getContext();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i=0; i < confettiColors.length; i++) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);

            // ARGB_8888 uses 4 bytes per pixel: 20 * 40 * 4 = 3200 bytes per bitmap, 19200 bytes
            // for the six colors.
            Bitmap bitmap = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            paint.setColor(confettiColors[i]);
            Path path = new Path();
            // The path covers the whole bitmap, so each piece is a solid rectangle with no
            // transparent edge.
            path.moveTo(0, 0);
            path.lineTo(20, 0);
            path.lineTo(20, 40);
            path.lineTo(0, 40);
            path.close();
            canvas.drawPath(path, paint);

            bitmaps.add(bitmap);
        }

        // The count passed matches the bitmap list, 6 here.
        SideSheetCommand sideSheetCommand = new SideSheetCommand(bitmaps, bitmaps.size());
        ConfettiManager confettiManager = new ConfettiManager(context, sideSheetCommand, confettiSource, layout);
        // Emission and motion parameters are set directly on the manager
        confettiManager.j = 1000L;
        confettiManager.k = 0.6f;
        confettiManager.l = 1.6666666f;
        confettiManager.n = 0.0f;
        confettiManager.o = 0.2f;
        confettiManager.p = 0.1f;
        confettiManager.q = 0.4f;
        confettiManager.r = 0.0007f;
        confettiManager.s = 0.0f;
        confettiManager.t = 180;
        confettiManager.u = 180;
        confettiManager.v = 0.00036f;
        confettiManager.w = 0.00018f;
        confettiManager.x = 0.36f;
        confettiManager.y = 0.0f;
        confettiManager.b();
    }
}
